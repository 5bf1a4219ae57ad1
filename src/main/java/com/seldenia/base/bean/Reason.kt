package com.seldenia.base.bean

class Reason
