/*
 * Mutable holder of four strings: an image path, description, image and content.
 */
package com.calrafen.module_consultation.bean

class StoreTechnologyRecommendData(
    var imgPath: String,
    var description: String,
    var image: String,
    var content: String
) {
}
