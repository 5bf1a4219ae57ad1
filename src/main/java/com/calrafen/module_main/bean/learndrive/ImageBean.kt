/*
 * Holds one mutable text string, with no other state or logic.
 */
package com.calrafen.module_main.bean.learndrive

class ImageBean(
    var txt: String//文本
) {
}
