/*
 * Plain mutable holder for one media item's details; strings start empty and numbers zero.
 */
package com.calrafen.module_main.v3.video.utils

import android.net.Uri

public class MediaExtraBean {

    var localPath: String = ""

    var title: String = ""

    var size: Long = 0

    var duration: Int = 0

    var thumbPath: Uri? = null

    var imagePath: String? = null
}
