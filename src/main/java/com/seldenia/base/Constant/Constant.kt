/*
 * Groups the string keys used to pass web page settings and image list data, as constants callable
 * without an instance.
 */
package com.seldenia.base.Constant

class Constant {
    companion object {
        //android网页控件所需key取值---------开始---------
        const val BOTTOM_TEXT = "bottomText"
        const val IMAGE_LIST = "imagelist"
        const val IMAGE_LIST_SELECTPOSITION = "selectposition"
        const val WEB_URL = "web_url"
        const val TITLE = "title"
        //android网页控件所需key取值---------结束---------
    }
}
