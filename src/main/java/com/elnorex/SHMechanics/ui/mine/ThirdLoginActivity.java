/*
 * Login screen that hosts two login fragments in one frame and switches between a phone-code form
 * and a password form from a tab bar with underlines. Startup sizes the underlines to their
 * labels, registers a receiver that closes the screen on a "broadcast_third_login" broadcast, and
 * shows the phone fragment. onDestroy unregisters that receiver, so the two calls must stay
 * paired. The caller's "bundle_from" extra is read once into from and passed to whichever fragment
 * is shown, on every tab switch. Presenter errors and code messages appear as toasts.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.presenter.ThirdLoginPresenter;
import com.elnorex.SHMechanics.presenter.contract.ThirdLoginContract;
import com.elnorex.SHMechanics.util.ToastUtil;

public class ThirdLoginActivity extends BaseActivity<ThirdLoginPresenter> implements ThirdLoginContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ln_phone_login)
    LinearLayout phoneLogin;
    @BindView(R.id.phone_line)
    TextView phoneLine;
    @BindView(R.id.ln_pass_login)
    LinearLayout passLogin;
    @BindView(R.id.pass_line)
    TextView passLine;
    @BindView(R.id.framlayout)
    FrameLayout frameLayout;
    /**
     * Caller's "bundle_from" extra; it is null if the starting intent had none, and is then
     * forwarded as null.
     */
    String from;
    FragmentManager fragmentManager;
    /**
     * Both fragments are created once with the activity and reused, so tab switches swap the same
     * two instances in and out of the frame.
     */
    PassLoginFrgament passLoginFrgament=new PassLoginFrgament();
    PhoneLoginFrgament phoneLoginFrgament=new PhoneLoginFrgament();
    @BindView(R.id.text_pass)
    TextView textPass;
    @BindView(R.id.text_code)
    TextView textCode;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_third_login;
    }

    @Override
    protected boolean isTranslate() {
        return true;
    }

    /**
     * Finishes this screen whatever the intent carries; it is registered for
     * "broadcast_third_login" only.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void initEventAndData() {
        setWidth();
        IntentFilter intentFilter = new IntentFilter("broadcast_third_login");
        registerReceiver(broadcastReceiver, intentFilter);
        // Read before the first fragment is built, since that fragment's arguments carry this
        // value.
        from = getIntent().getStringExtra("bundle_from");
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundleTo = new Bundle();
        bundleTo.putString("bundle_from", from);
        phoneLoginFrgament.setArguments(bundleTo);
        // replace rather than add keeps a single fragment in the frame; the phone tab is the one
        // shown first.
        transaction.replace(R.id.framlayout, phoneLoginFrgament);
        transaction.commit();
    }


    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void showError(String msg) {
        dismissLoadingDialog();
        // Also dismisses the loading dialog, unlike showRandCodeMessage, which only shows the
        // message.
        ToastUtil.show(msg);
    }

    @Override
    public void showRandCodeMessage(String message) {
       ToastUtil.show(message);
    }

    @OnClick({R.id.ln_phone_login, R.id.ln_pass_login, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ln_phone_login:
                // The chosen tab's underline is shown and the other is made INVISIBLE, which keeps
                // its space so the tab bar does not shift.
                phoneLine.setVisibility(View.VISIBLE);
                passLine.setVisibility(View.INVISIBLE);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle bundleTo = new Bundle();
                bundleTo.putString("bundle_from", from);
                // Arguments are set again on each switch so the fragment always carries the
                // current from.
                phoneLoginFrgament.setArguments(bundleTo);
                transaction.replace(R.id.framlayout, phoneLoginFrgament);
                transaction.commit();
                break;

            case R.id.ln_pass_login:
                phoneLine.setVisibility(View.INVISIBLE);
                passLine.setVisibility(View.VISIBLE);
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                Bundle bundleTo2 = new Bundle();
                bundleTo2.putString("bundle_from", from);
                passLoginFrgament.setArguments(bundleTo2);
                transaction2.replace(R.id.framlayout, passLoginFrgament);
                transaction2.commit();
                break;
        }
    }

    /**
     * Matches each underline's width to its label's measured width and fixes its height at 3
     * pixels. The listener is never removed, so it runs before every draw and follows later
     * changes in label width.
     */
    private void setWidth() {
        ViewTreeObserver vto = textCode.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                //这里进行获取TextView的宽度
                int widthA = textCode.getMeasuredWidth();
                int widthB = textPass.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) phoneLine.getLayoutParams();
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) passLine.getLayoutParams();
                // Only changed widths ask for a new layout, which would otherwise follow every draw without end.
                if (params.width == widthA && params2.width == widthB) {
                    return true;
                }
                params.width = widthA;
                params.height = 3;
                phoneLine.setLayoutParams(params);
                params2.width = widthB;
                params2.height = 3;
                passLine.setLayoutParams(params2);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in initEventAndData; the receiver must not outlive the
        // activity.
        unregisterReceiver(broadcastReceiver);
    }

}
