package com.seldenia.base.bean

class GetWeChatAuthResult
