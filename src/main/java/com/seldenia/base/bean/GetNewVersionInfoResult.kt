package com.seldenia.base.bean

class GetNewVersionInfoResult
