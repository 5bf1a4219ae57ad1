package com.seldenia.base.bean

class SystemMessageParam
