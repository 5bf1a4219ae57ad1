/*
 * Lets the user choose how to bind a vehicle, with one button opening UploadIdentityCardActivity
 * and the other opening UploadBusinessLicenceActivity. Both pass along the caller's "bundle" extra
 * unchanged. A receiver for "broadcast_commit_success" is registered in initEventAndData and
 * removed in onDestroy. When a later screen sends that broadcast, this screen finishes, so it is
 * not left on the back stack after a successful submission.
 */
package com.elnorex.SHMechanics.ui.bind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.SimpleActivity;

public class BindCarActivity extends SimpleActivity {

    String TAG = getClass().getSimpleName();

    /**
     * Holds the caller's "bundle" extra as received, which is null if the caller set none, and
     * forwards it to whichever upload screen is opened.
     */
    String bundle;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_car;
    }

    @Override
    protected void initEventAndData() {
        setTitle("绑定车辆");
        initGoback();


        // Registration happens here and the matching unregister happens in onDestroy; the two must
        // stay paired, or unregistering a receiver that was never registered throws.
        IntentFilter intentFilter = new IntentFilter("broadcast_commit_success");
        registerReceiver(registerReceiver, intentFilter);


        bundle = getIntent().getStringExtra("bundle");


    }

    /**
     * Finishes on any matching broadcast and ignores the intent's contents.
     */
    BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();

        }
    };

    @OnClick({R.id.tv_self_bind, R.id.tv_other_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_self_bind: {
                Intent intent = new Intent(mContext, UploadIdentityCardActivity.class);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                break;
            }
            case R.id.tv_other_bind: {
                Intent intent = new Intent(mContext, UploadBusinessLicenceActivity.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the activity would stay registered and could leak after it is destroyed.
        unregisterReceiver(registerReceiver);

    }
}
