package com.seldenia.base.bean

class ReasonParam
