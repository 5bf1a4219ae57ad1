package com.seldenia.base.bean

class GetCarInfoResult
