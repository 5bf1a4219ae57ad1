// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. A built-in message type (RC:HQVCMsg), kept as its JSON bytes.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MessageContent {
    private byte[] data;

    public HQVoiceMessage(byte[] data) {
        super(data);
        this.data = data;
    }

    protected HQVoiceMessage(Parcel in) {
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

    public static final Creator<HQVoiceMessage> CREATOR = new Creator<HQVoiceMessage>() {
        @Override
        public HQVoiceMessage createFromParcel(Parcel in) {
            return new HQVoiceMessage(in);
        }

        @Override
        public HQVoiceMessage[] newArray(int size) {
            return new HQVoiceMessage[size];
        }
    };
}
