/*
 * Being Serializable, this settings holder can be put into an Intent extra or a Bundle. It has
 * four switches and two color ints, and it does no checking of its own.
 */
package com.valtafen.etclibrary.utils;

import java.io.Serializable;

/** Settings of the code scanner screen. */
public class ZxingConfig implements Serializable {
    /**
     * Beep, vibrate, full-screen scan and the laser line all start on, and they stay on for any
     * instance whose setters are never called.
     */
    private boolean playBeep = true;
    private boolean vibrate = true;
    private boolean fullScreenScan = true;
    private boolean showLaser = true;
    /**
     * Unset, lineColor and cornerColor stay 0, which as an ARGB int is fully transparent.
     */
    private int lineColor;
    private int cornerColor;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public boolean isShowLaser() {
        return showLaser;
    }

    public void setShowLaser(boolean showLaser) {
        this.showLaser = showLaser;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getCornerColor() {
        return cornerColor;
    }

    public void setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
    }
}
