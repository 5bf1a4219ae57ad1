/*
 * Static screen for the user registration agreement. It only inflates its layout, sets the title
 * and a back button, and needs no injection or presenter, so initInject and showError do nothing.
 */
package com.elnorex.SHMechanics.ui.mine;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
    @Override
    protected void initInject() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        setTitle("用户注册协议");
        initGoBack(R.mipmap.icon_back);
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }


    @Override
    public void showError(String msg) {

    }
}
