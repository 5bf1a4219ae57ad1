// Stand-in for the wheelpicker library's PickOption (not served by the registry): the range a
// date picker offers.
package com.wheelpicker;

import android.content.Context;

public class PickOption {
    /** Bit mask of the wheels shown, as the callers read it: 2 year, 4 month, 8 day, 16 hour, 32 minute. */
    public int dateWitchVisible = 2 | 4 | 8;
    public int aheadYears = 100;
    public int afterYears = 100;
    public int durationDays;
    public int maxHour = 23;
    public int minHour;
    public int backgroundColor = 0xFFFFFFFF;
    public int verPadding;
    public int itemTextColor = 0xFF333333;
    public int visibleItemCount = 5;
    public int itemTextSize = 16;
    public int itemSpace;
    public int itemLineColor = 0xFFE4E4E4;
    public int itemLineWidth = 1;
    public int shadowGravity;
    public int shadowFactor;
    public float fingerMoveFactor = 1f;
    public float flingAnimFactor = 1f;
    public int overScrollOffset;
    public String leftTitleText = "";
    public String rightTitleText = "";
    public String middleTitleText = "";
    public int leftTitleColor = 0xFF999999;
    public int rightTitleColor = 0xFFFD5B20;
    public int middleTitleColor = 0xFF333333;
    public int titleBackground = 0xFFF9F9F9;
    public int titleHeight = 120;
    public float leftTitleTextSize = 14f;
    public float rightTitleTextSize = 14f;
    public float middleTitleTextSize = 14f;
    public int middleTitleTextGravity;
    public int middleTitleTextStyle;

    public static Builder getPickDefaultOptionBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private final PickOption option = new PickOption();

        public Builder setDateWitchVisible(int mask) { option.dateWitchVisible = mask; return this; }
        public Builder setAheadYears(int years) { option.aheadYears = years; return this; }
        public Builder setAfterYears(int years) { option.afterYears = years; return this; }
        public Builder setDurationDays(int days) { option.durationDays = days; return this; }
        public Builder setMaxHour(int hour) { option.maxHour = hour; return this; }
        public Builder setMinHour(int hour) { option.minHour = hour; return this; }
        public Builder setLeftTitleText(String text) { option.leftTitleText = text; return this; }
        public Builder setRightTitleText(String text) { option.rightTitleText = text; return this; }
        public Builder setMiddleTitleText(String text) { option.middleTitleText = text; return this; }
        public Builder setLeftTitleColor(int color) { option.leftTitleColor = color; return this; }
        public Builder setRightTitleColor(int color) { option.rightTitleColor = color; return this; }
        public Builder setMiddleTitleColor(int color) { option.middleTitleColor = color; return this; }
        public Builder setLeftTitleTextSize(float size) { option.leftTitleTextSize = size; return this; }
        public Builder setRightTitleTextSize(float size) { option.rightTitleTextSize = size; return this; }
        public Builder setMiddleTitleTextSize(float size) { option.middleTitleTextSize = size; return this; }
        public Builder setMiddleTitleTextGravity(int gravity) { option.middleTitleTextGravity = gravity; return this; }
        public Builder setMiddleTitleTextStyle(int style) { option.middleTitleTextStyle = style; return this; }
        public Builder setTitleBackground(int color) { option.titleBackground = color; return this; }
        public PickOption build() { return option; }
    }
}
