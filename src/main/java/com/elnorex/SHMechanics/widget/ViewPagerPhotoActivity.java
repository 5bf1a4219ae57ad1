package com.elnorex.SHMechanics.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.SimpleActivity;
import com.elnorex.SHMechanics.component.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the picture URLs in "files", starting at "currentIndex".
 */
public class ViewPagerPhotoActivity extends SimpleActivity {
    protected final List<String> urls = new ArrayList<>();
    protected ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_view_pager_photo;
    }

    @Override
    protected void initEventAndData() {
        initGoback();
        List<String> files = getIntent().getStringArrayListExtra("files");
        if (files != null) urls.addAll(files);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                ImageLoader.loadAll(container.getContext(), urls.get(position), iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("currentIndex", 0));
    }
}
