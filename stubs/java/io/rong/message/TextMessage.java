// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. A built-in message type (RC:TxtMsg), kept as its JSON bytes.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private byte[] data;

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
