// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): a marker animation.
package com.baidu.mapapi.animation;

public abstract class Animation {
    protected long duration;
    protected int repeatCount;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }
}
