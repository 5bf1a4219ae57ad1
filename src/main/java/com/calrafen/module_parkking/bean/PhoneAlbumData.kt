/*
 * Holds the image path of one album picture.
 */
package com.calrafen.module_parkking.bean

class PhoneAlbumData(
    //图片路径
    var imgPath: String

) {
}
