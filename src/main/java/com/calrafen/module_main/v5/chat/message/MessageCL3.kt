/*
 * Declares the message type tagged "CL:3", carrying only BaseMessage's fields; CREATOR rebuilds it
 * from a Parcel through the parcel constructor.
 */
package com.calrafen.module_main.v5.chat.message

import android.os.Parcel
import android.os.Parcelable

import io.rong.imlib.MessageTag

/**
 * The flags make the library store this message and count it as unread.
 */
@MessageTag(value = "CL:3", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class MessageCL3 : BaseMessage {
    constructor(data: ByteArray? =null) : super(data)

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageCL3> {
        override fun createFromParcel(parcel: Parcel): MessageCL3 {
            return MessageCL3(parcel)
        }

        override fun newArray(size: Int): Array<MessageCL3?> {
            return arrayOfNulls(size)
        }
    }

}
