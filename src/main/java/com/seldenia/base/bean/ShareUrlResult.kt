package com.seldenia.base.bean

class ShareUrlResult
