package com.elnorex.SHMechanics.widget;

import android.view.View;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the uploaded pictures in "files" (Photo entries; the empty "add" entry is left
 * out, and "currentIndex" moves with it to the picture tapped) and lets the user drop the one shown.
 */
public class ViewPagerDeleteActivity extends ViewPagerPhotoActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_view_pager_delete;
    }

    @Override
    protected void initEventAndData() {
        if (!getIntent().getBooleanExtra("filesAsPaths", false)) {
            List<Photo> photos = getIntent().getParcelableArrayListExtra("files");
            ArrayList<String> files = new ArrayList<>();
            int tapped = getIntent().getIntExtra("currentIndex", 0), shown = tapped;
            if (photos != null) {
                for (int i = 0; i < photos.size(); i++) {
                    Photo p = photos.get(i);
                    if (p.picPath != null && !p.picPath.isEmpty()) files.add(p.picPath);
                    else if (i < tapped) shown--;
                }
            }
            getIntent().putStringArrayListExtra("files", files);
            getIntent().putExtra("currentIndex", shown);
            getIntent().putExtra("filesAsPaths", true);
        }
        super.initEventAndData();
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urls.isEmpty()) return;
                urls.remove(viewPager.getCurrentItem());
                viewPager.getAdapter().notifyDataSetChanged();
                if (urls.isEmpty()) finish();
            }
        });
    }
}
