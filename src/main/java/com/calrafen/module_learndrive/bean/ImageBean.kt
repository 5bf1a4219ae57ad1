/*
 * Holds one mutable text string for an image, with no other logic.
 */
package com.calrafen.module_learndrive.bean

class ImageBean(
    var txt: String
)
