package com.seldenia.base.bean

class GetWeChatInfoResult
