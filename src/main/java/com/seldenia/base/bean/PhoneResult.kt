package com.seldenia.base.bean

class PhoneResult
