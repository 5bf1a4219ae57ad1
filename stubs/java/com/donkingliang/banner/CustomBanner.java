// Stand-in for the donkingliang banner library (com.donkingliang.banner, not served): pages made
// by a ViewCreator in a ViewPager, turned every interval while turning is on.
package com.donkingliang.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from the ViewCreator on a plain ViewPager and turn every interval while turning is
 * on, but no page indicator is drawn: style and gravity are only stored, and the indicator spacing
 * and image setters ignore their arguments, unlike the library, which shows dots or a page number
 * over the pages.
 */
public class CustomBanner<T> extends FrameLayout {
    public enum IndicatorGravity { LEFT, RIGHT, CENTER }

    public enum IndicatorStyle { NONE, NUMBER, ORDINARY }

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T data);
    }

    public interface OnPageClickListener<T> {
        void onPageClick(int position, T data);
    }

    private final ViewPager pager;
    private final List<T> data = new ArrayList<>();
    private ViewCreator<T> creator;
    private OnPageClickListener<T> clickListener;
    private long intervalTime;
    private boolean turning;
    private IndicatorGravity indicatorGravity = IndicatorGravity.CENTER;
    private IndicatorStyle indicatorStyle = IndicatorStyle.ORDINARY;
    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            if (turning && data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
                postDelayed(this, intervalTime);
            }
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> pages) {
        this.creator = creator;
        data.clear();
        if (pages != null) data.addAll(pages);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = CustomBanner.this.creator.createView(getContext(), position);
                CustomBanner.this.creator.updateUI(getContext(), view, position, data.get(position));
                view.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onPageClick(position, data.get(position));
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public CustomBanner<T> startTurning(long intervalTime) {
        this.intervalTime = intervalTime;
        removeCallbacks(turnRunnable);
        turning = true;
        postDelayed(turnRunnable, intervalTime);
        return this;
    }

    public CustomBanner<T> stopTurning() {
        turning = false;
        removeCallbacks(turnRunnable);
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    public CustomBanner<T> setOnPageClickListener(OnPageClickListener<T> listener) {
        clickListener = listener;
        return this;
    }

    public CustomBanner<T> setIndicatorGravity(IndicatorGravity gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public CustomBanner<T> setIndicatorStyle(IndicatorStyle style) {
        indicatorStyle = style;
        return this;
    }

    public CustomBanner<T> setIndicatorInterval(int interval) {
        return this;
    }

    public CustomBanner<T> setIndicatorRes(int selectedRes, int unSelectedRes) {
        return this;
    }

    public int getCount() {
        return data.size();
    }
}
