/*
 * Declares the message type tagged "CL:LastTime", carrying only BaseMessage's fields; CREATOR
 * rebuilds it from a Parcel through the parcel constructor.
 */
package com.calrafen.module_main.v5.chat.message

import android.os.Parcel
import android.os.Parcelable

import io.rong.imlib.MessageTag

/**
 * Only ISPERSISTED is set, so this message is stored but not counted as unread, unlike the CL:1 to
 * CL:4 types.
 */
@MessageTag(value = "CL:LastTime", flag = MessageTag.ISPERSISTED)
class MessageLastTime : BaseMessage {
    constructor(data: ByteArray? =null) : super(data)

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageLastTime> {
        override fun createFromParcel(parcel: Parcel): MessageLastTime {
            return MessageLastTime(parcel)
        }

        override fun newArray(size: Int): Array<MessageLastTime?> {
            return arrayOfNulls(size)
        }
    }

}
