package com.seldenia.base.bean

/** The version the app runs. */
class GetNewVersionParam(var versionName: String)
