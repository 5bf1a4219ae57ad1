package com.seldenia.base.bean

class MovingCompanyListParam
