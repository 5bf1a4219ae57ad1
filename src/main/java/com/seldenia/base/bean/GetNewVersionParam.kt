package com.seldenia.base.bean

class GetNewVersionParam
