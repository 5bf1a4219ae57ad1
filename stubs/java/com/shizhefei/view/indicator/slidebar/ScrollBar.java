// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator), not served: the bar under the selected tab.
package com.shizhefei.view.indicator.slidebar;

public interface ScrollBar {
    int getColor();
}
