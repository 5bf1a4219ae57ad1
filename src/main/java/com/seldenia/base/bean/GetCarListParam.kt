package com.seldenia.base.bean

class GetCarListParam
