// Stand-in for the wheelpicker library's PickOption (not served by the registry): the range a
// date picker offers.
package com.wheelpicker;

import android.content.Context;

public class PickOption {
    /** Bit mask of the wheels shown: 1 year, 2 month, 4 day, 8 hour, 16 minute, 32 second. */
    public int dateWitchVisible = 1 | 2 | 4;
    public int aheadYears = 100;
    public int afterYears = 100;
    public int durationDays;
    public int maxHour = 23;
    public int minHour;

    public static Builder getPickDefaultOptionBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private final PickOption option = new PickOption();

        public Builder setDateWitchVisible(int mask) { option.dateWitchVisible = mask; return this; }
        public Builder setAheadYears(int years) { option.aheadYears = years; return this; }
        public Builder setAfterYears(int years) { option.afterYears = years; return this; }
        public Builder setDurationDays(int days) { option.durationDays = days; return this; }
        public Builder setMaxHour(int hour) { option.maxHour = hour; return this; }
        public Builder setMinHour(int hour) { option.minHour = hour; return this; }
        public PickOption build() { return option; }
    }
}
