package com.seldenia.base.bean

class RescueCarLocationResult
