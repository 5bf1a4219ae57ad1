package com.seldenia.base.bean

class ConfigInfo
