// Stand-in for the click listener of banner 1.x (com.youth.banner), which the served banner 2.2.3
// no longer has: told the tapped page's position counted from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
