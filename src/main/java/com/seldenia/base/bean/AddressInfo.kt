package com.seldenia.base.bean

class AddressInfo
