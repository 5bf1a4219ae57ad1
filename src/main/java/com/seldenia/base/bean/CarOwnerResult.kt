package com.seldenia.base.bean

class CarOwnerResult
