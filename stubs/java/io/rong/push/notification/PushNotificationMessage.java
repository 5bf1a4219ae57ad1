// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. A push notification's fields, carried in an Intent.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.push.RongPushClient;

/**
 * Carries a push notification's fields through a Parcel in a fixed order. The two enums travel as
 * their ordinals and are read back by indexing values(), so writer and reader must keep the same
 * field order and enum declarations.
 */
public class PushNotificationMessage implements Parcelable {
    public enum PushSourceType { LOCAL_MESSAGE, FROM_OFFLINE_MESSAGE, FROM_ADMIN }

    private String pushTitle;
    private RongPushClient.ConversationType conversationType = RongPushClient.ConversationType.NONE;
    private String targetId;
    private String targetUserName;
    private String senderId;
    private String senderName;
    private String objectName;
    private String pushFlag;
    private String toId;
    private PushSourceType sourceType = PushSourceType.LOCAL_MESSAGE;

    public PushNotificationMessage() {
    }

    protected PushNotificationMessage(Parcel in) {
        pushTitle = in.readString();
        conversationType = RongPushClient.ConversationType.values()[in.readInt()];
        targetId = in.readString();
        targetUserName = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        objectName = in.readString();
        pushFlag = in.readString();
        toId = in.readString();
        sourceType = PushSourceType.values()[in.readInt()];
    }

    public void setPushTitle(String pushTitle) { this.pushTitle = pushTitle; }
    public String getPushTitle() { return pushTitle; }
    public void setConversationType(RongPushClient.ConversationType type) { this.conversationType = type; }
    public RongPushClient.ConversationType getConversationType() { return conversationType; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getTargetId() { return targetId; }
    public void setTargetUserName(String targetUserName) { this.targetUserName = targetUserName; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public String getSenderId() { return senderId; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public String getObjectName() { return objectName; }
    public void setPushFlag(String pushFlag) { this.pushFlag = pushFlag; }
    public void setToId(String toId) { this.toId = toId; }
    public void setSourceType(PushSourceType sourceType) { this.sourceType = sourceType; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushTitle);
        dest.writeInt(conversationType.ordinal());
        dest.writeString(targetId);
        dest.writeString(targetUserName);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(objectName);
        dest.writeString(pushFlag);
        dest.writeString(toId);
        dest.writeInt(sourceType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
