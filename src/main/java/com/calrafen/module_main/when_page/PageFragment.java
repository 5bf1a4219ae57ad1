/*
 * Inflates one page of a paged sequence from a layout resource named in the fragment arguments. On
 * the last page it wires an enter button that stores first_open as false and opens the home page
 * through LaunchManager. The index, layoutId and count arguments must be set before the view is
 * created.
 */
package com.calrafen.module_main.when_page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calrafen.module_main.R;
import com.calrafen.module_main.util.LaunchManager;
import com.seldenia.base.util.SharedPreferencesUtils;

public class PageFragment extends Fragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int index = bundle.getInt("index");
        int layoutId = bundle.getInt("layoutId");
        int count = bundle.getInt("count");

        rootView = inflater.inflate(layoutId, null);
        // Only the page with index count - 1 gets the listener. With count 4 that is index 3, so
        // the earlier layouts need no btn_enter view.
        if (index == count - 1) {
            rootView.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterMainActivity();
                }
            });
        }
        return rootView;
    }

    private void enterMainActivity() {

        SharedPreferencesUtils.setParam(getActivity(), "first_open", false);//表示不是首次进入APP
        LaunchManager.getInstant().openUrlByHomePage(true);
    }
}
