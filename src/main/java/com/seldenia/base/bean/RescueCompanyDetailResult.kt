package com.seldenia.base.bean

class RescueCompanyDetailResult
