/*
 * Shows a fixed advisory screen by inflating its layout; onInitView does nothing, so no views are
 * bound or given behaviour here.
 */
package com.valtafen.etclibrary.fragment.dot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragment;

public class AdvisoryFragment extends AppSdkBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        return inflater.inflate(R.layout.fragment_app_sdk_etc_advisory,  container, false);

    }

    @Override
    protected void onInitView(View view) {
    }



}
