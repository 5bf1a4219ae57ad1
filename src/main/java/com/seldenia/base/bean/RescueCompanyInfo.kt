package com.seldenia.base.bean

class RescueCompanyInfo
