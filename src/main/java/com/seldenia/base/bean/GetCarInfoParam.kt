package com.seldenia.base.bean

/** The car whose file is asked for. */
class GetCarInfoParam(var id: String)
