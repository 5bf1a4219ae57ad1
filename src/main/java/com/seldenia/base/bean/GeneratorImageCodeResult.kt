/*
 * Plain holder of two nullable strings, with no defaults or Gson key names.
 */
package com.seldenia.base.bean

class GeneratorImageCodeResult(val imageCodeUuid: String?,val imageStr: String?)
