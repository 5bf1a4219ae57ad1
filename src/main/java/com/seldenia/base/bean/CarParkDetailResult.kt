package com.seldenia.base.bean

class CarParkDetailResult
