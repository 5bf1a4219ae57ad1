package com.seldenia.base.bean

class GetCarInfoParam
