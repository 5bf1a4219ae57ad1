package com.seldenia.base.bean

class LabelInfo
