package com.seldenia.base.bean

class DelectCarParam
