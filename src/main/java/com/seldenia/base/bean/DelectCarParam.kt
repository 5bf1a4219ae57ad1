package com.seldenia.base.bean

/** The car to unbind. */
class DelectCarParam(var id: String)
