package com.seldenia.base.bean

class GetBookMsgParam
