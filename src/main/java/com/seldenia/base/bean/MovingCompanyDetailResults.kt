package com.seldenia.base.bean

class MovingCompanyDetailResults
