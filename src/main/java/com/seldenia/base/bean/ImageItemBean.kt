/*
 * Mutable holder for one string property named imgaeurl.
 */
package com.seldenia.base.bean

class ImageItemBean(var imgaeurl:String) {
}
