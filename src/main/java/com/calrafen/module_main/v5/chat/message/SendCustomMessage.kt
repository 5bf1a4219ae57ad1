/*
 * Declares the message type tagged "CL:4", carrying only BaseMessage's fields; CREATOR rebuilds it
 * from a Parcel through the parcel constructor.
 */
package com.calrafen.module_main.v5.chat.message

import android.os.Parcel
import android.os.Parcelable

import io.rong.imlib.MessageTag

/**
 * The flags make the library store this message and count it as unread, like CL:1 to CL:3.
 */
@MessageTag(value = "CL:4", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class SendCustomMessage : BaseMessage {
    constructor(data: ByteArray? =null) : super(data)

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendCustomMessage> {
        override fun createFromParcel(parcel: Parcel): SendCustomMessage {
            return SendCustomMessage(parcel)
        }

        override fun newArray(size: Int): Array<SendCustomMessage?> {
            return arrayOfNulls(size)
        }
    }

}
