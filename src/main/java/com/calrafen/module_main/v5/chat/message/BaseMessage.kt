/*
 * Converts a chat message's text, extra string, sender info, mentions and burn-after-read settings
 * to and from JSON bytes for the messaging library, and to and from a Parcel. Subclasses add only
 * a type tag, so they all share this form, and readByParcel must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.calrafen.module_main.v5.chat.message

import android.os.Parcel
import android.text.TextUtils

import io.rong.common.ParcelUtils
import io.rong.common.RLog
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

abstract class BaseMessage : MessageContent {


    /**
     * Null until decoded or set; encode omits "content" when it is null or empty, so an empty
     * string comes back as null after a round trip.
     */
    var content: String? = null


    constructor(parcel: Parcel) : super() {
        readByParcel(parcel)
    }

    /**
     * With no argument the message starts empty for sending; with bytes, fields are filled from
     * the same JSON keys encode writes.
     */
    constructor(data: ByteArray?= null) : super(data) {
        if (data == null) {
            RLog.e("TextMessage", "data is null ")
            return
        }


        var jsonStr: String? = null
        try {
            // 40 KB here is 40960 bytes; a larger payload is only logged and still decoded.
            if (data.size >= 1024 * 40) {
                RLog.e("TextMessage", "TextMessage length is larger than 40KB, length :" + data.size)
            }
            jsonStr = String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ")
            return
        }
        RLog.e("RongIM", "实际接收到的数据 = $jsonStr")
        // One try covers every key, so a value of the wrong type, such as "user" not being an
        // object, throws and leaves all later keys unread while earlier ones stay set.
        try {
            val jsonObj = JSONObject(jsonStr)
            // {"content":"msgContent","user"{"id":"rongCloud","name":"BBBBBB","portrait":"URI"},extra":"really content"}
            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content")
            }
            if (jsonObj.has("extra")) {
                super.extra = jsonObj.optString("extra")
            }
            if (jsonObj.has("user")) {
                super.userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }

            if (jsonObj.has("mentionedInfo")) {
                super.mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo"))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                super.isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }

            if (jsonObj.has("burnDuration")) {
                super.destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }
    }

    // Replaces "[/uXXXX]" hex code points with the characters they stand for
    private fun getEmotion(content: String?): String {
        // Example: "[/u1F600]" parses 0x1F600 = 128512, which toChars turns into a surrogate pair.
        // Codes past 0x10FFFF make toChars throw; such codes are left as written.
        val pattern: Pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]")
        val matcher: Matcher = pattern.matcher(content ?: "")
        val buffer = StringBuffer()
        while (matcher.find()) {
            val s = matcher.group(1)
            val replacement = try {
                // A hex run too large for Int, such as "[/uFFFFFFFFF]", makes toInt throw
                // NumberFormatException, itself an IllegalArgumentException, so it is also left as
                // written.
                String(Character.toChars(s?.toInt(16) ?: 0))
            } catch (e: IllegalArgumentException) {
                matcher.group()
            }
            // Quoting matters: "[/u24]" becomes "$", which would otherwise be read as a group
            // reference.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement))
        }
        matcher.appendTail(buffer)
        return buffer.toString()
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Content goes out with its "[/uXXXX]" codes already turned into characters; the
            // constructor does not turn them back.
            if (!TextUtils.isEmpty(content)) {
                jsonObj.put("content", getEmotion(content))
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra)
            }
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObj.putOpt("mentionedInfo", jsonMentionInfo)
            }
            // The burn fields are written on every encode, unlike the other keys, which are
            // skipped when empty or null.
            jsonObj.put("isBurnAfterRead", super.isDestruct())
            jsonObj.put("burnDuration", super.getDestructTime())

        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }
        var data: ByteArray? = null
        try {
            data = jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
        }
        return data
    }

    private fun readByParcel(parcel: Parcel) {
        extra = ParcelUtils.readFromParcel(parcel)
        content = ParcelUtils.readFromParcel(parcel)
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)
        // The flag travels as an int; 1 reads back as true and any other value as false.
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)!!
    }


    /**
     * Same field order as readByParcel; adding or moving a field needs the same change in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, extra)
        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    override fun describeContents(): Int {
        return 0
    }

}
