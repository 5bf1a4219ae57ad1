package com.seldenia.base.bean

class BannerDataBean
