package com.calrafen.module_charge.bean

/**
 *  手机相册数据
 */
class PhoneAlbumData(var imgPath: String)
