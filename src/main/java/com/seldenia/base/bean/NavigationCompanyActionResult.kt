package com.seldenia.base.bean

class NavigationCompanyActionResult
