package com.base.component.service.interfaces

/**
 * Share requires both thumbData and thumbUrl; isOnlyShareFriend defaults to false.
 */
interface IShareService : IBaseService {

    /**
     * H5通用分享
     */
    fun H5Share(shareObj: String)

    /**
     * 邀请好友用的分享
     */
    fun invitedShare(shareObj: String)

    /**
     * @param thumbData 分享缩略图的二进制数据
     * @param thumbUrl 分享缩略图的url
     * @param isOnlyShareFriend 是否仅分享好友
     */
    fun Share(
        viewTitle: String,
        title: String,
        desc: String,
        shareUrl: String,
        thumbData: ByteArray,
        thumbUrl: String,
        isOnlyShareFriend: Boolean = false
    )
}
