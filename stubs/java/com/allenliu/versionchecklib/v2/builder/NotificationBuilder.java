// Stand-in for CheckVersionLib (com.allenliu.versionchecklib), not served: download notification settings.
package com.allenliu.versionchecklib.v2.builder;

public class NotificationBuilder {
    private int icon;
    private String contentText, ticker;
    private boolean ringtone;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }
}
