package com.seldenia.base.bean

class ChooseInfo
