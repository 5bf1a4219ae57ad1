package com.seldenia.base

/** A reply whose code is not success: code and message as the server sent them (-1: no network). */
class CusterException(val code: Int, message: String?) : Exception(message)
