package com.seldenia.base.bean

class TechnicianResult
