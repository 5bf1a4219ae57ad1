// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. An incoming or outgoing call.
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

public class RongCallSession implements Parcelable {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private RongCallCommon.CallMediaType mediaType = RongCallCommon.CallMediaType.VIDEO;
    private String targetId;
    private String callId;
    private String callerUserId;

    public RongCallSession(Conversation.ConversationType conversationType, RongCallCommon.CallMediaType mediaType,
                           String targetId, String callId, String callerUserId) {
        this.conversationType = conversationType;
        this.mediaType = mediaType;
        this.targetId = targetId;
        this.callId = callId;
        this.callerUserId = callerUserId;
    }

    protected RongCallSession(Parcel in) {
        conversationType = Conversation.ConversationType.values()[in.readInt()];
        mediaType = RongCallCommon.CallMediaType.values()[in.readInt()];
        targetId = in.readString();
        callId = in.readString();
        callerUserId = in.readString();
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public RongCallCommon.CallMediaType getMediaType() { return mediaType; }
    public String getTargetId() { return targetId; }
    public String getCallId() { return callId; }
    public String getCallerUserId() { return callerUserId; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType.ordinal());
        dest.writeInt(mediaType.ordinal());
        dest.writeString(targetId);
        dest.writeString(callId);
        dest.writeString(callerUserId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel in) {
            return new RongCallSession(in);
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };
}
