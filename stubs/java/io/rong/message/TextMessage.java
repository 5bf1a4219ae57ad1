// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. A built-in message type (RC:TxtMsg), kept as its JSON bytes.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private byte[] data;

    private String content;

    /** A text message; its JSON bytes hold the text under "content". */
    public static TextMessage obtain(String text) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("content", text);
        } catch (org.json.JSONException ignored) {
        }
        TextMessage message = new TextMessage(json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        message.content = text;
        return message;
    }

    public String getContent() {
        if (content == null && data != null) {
            content = new String(data, java.nio.charset.StandardCharsets.UTF_8);
            try {
                content = new org.json.JSONObject(content).optString("content", content);
            } catch (org.json.JSONException ignored) {
            }
        }
        return content;
    }

    public TextMessage(byte[] data) {
        super(data);
        this.data = data;
    }

    protected TextMessage(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public byte[] encode() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
