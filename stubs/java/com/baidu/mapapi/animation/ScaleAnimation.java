// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): scales a marker through the given steps.
package com.baidu.mapapi.animation;

public class ScaleAnimation extends Animation {
    public final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales;
    }
}
