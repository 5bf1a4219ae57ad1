/*
 * Drives the profile tab: it asks the presenter for the current account, and showAccount both
 * redraws the header and stores the account, whose presence then decides whether most taps open
 * their screen or the third-party login screen. Changing the avatar takes several steps: a tap on
 * the logo asks MainActivity to take a photo. The callback registered in onSupportVisible then
 * uploads the file. changePhotoSuccess passes the uploaded path to centerPhoto, and
 * centerPhotoSuccess closes the loading dialog and reloads the account. Renaming goes through a
 * custom dialog, then updateUserInfo, and finally a reload. Every success path ends in getAccount,
 * so the display is redrawn only from showAccount.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.AppHelper;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.presenter.MinePresenter;
import com.elnorex.SHMechanics.presenter.contract.MineContract;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.doctor.ExpertListActivity;
import com.elnorex.SHMechanics.util.ToastUtil;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View, BaseFragment.OnClickListener {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;//修改头像
    @BindView(R.id.iv_edit)
    ImageView ivEdit;//修改昵称
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.rl_health)
    RelativeLayout rlHealth;
    @BindView(R.id.rl_research)
    RelativeLayout rlResearch;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @BindView(R.id.tv_login_arrow)
    TextView tvLoginArrow;
    @BindView(R.id.rl_suggestion)
    RelativeLayout rlSuggestion;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;

    /**
     * Despite its name this is a LinearLayout; it is visible only while no account is loaded.
     */
    @BindView(R.id.ll_unlogin)
    LinearLayout tvLoginShow;
    /**
     * Visible only when the account's role id is 5.
     */
    @BindView(R.id.ll_question)
    LinearLayout ll_question;
    /**
     * Holds the name and phone; visible only while an account is loaded.
     */
    @BindView(R.id.ll_login)
    LinearLayout llLogin;


    /**
     * Null means logged out; it is set only in showAccount and is checked by most click cases.
     */
    private Account mAccount;
    /**
     * Assigned in onSupportVisible, so showError, takePhoto and centerPhotoSuccess need the
     * fragment to have become visible first.
     */
    MainActivity mainActivity;
    /**
     * Replaced by a new dialog on each showDialog call; the button listeners dismiss whichever one
     * it currently holds.
     */
    private Dialog mdialog;

    @Override
    public void showError(String msg) {
        // Closes the loading dialog hosted by MainActivity before showing the message as a toast.
        mainActivity.dismissLoadingDialog();
        ToastUtil.shortShow(msg);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(R.string.mine);
        // Registers this fragment as the BaseFragment listener, whose onComplete and
        // onLoginOutSuccess callbacks both reload the account.
        setOnClickListener(this);
        mPresenter.getAccount();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mainActivity = (MainActivity) getActivity();
        // This runs each time the fragment becomes visible, caching the host again and giving it a
        // fresh callback; only onComplete does any work here.
        mainActivity.setOnItemClickListener(new MainActivity.OnClickListener() {
            @Override
            public void onComplete(File file) {
                // Uploads the photo as an image/png multipart part named "file", carrying the
                // file's own name; the result arrives in changePhotoSuccess.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                mPresenter.changePhoto("123", body);

            }

            @Override
            public void onFilterOk(Map<String, String> typeMap) {

            }

            @Override
            public void onDetectClick(String id) {

            }
        });
    }


    @Override
    protected int setTitleRes() {
        return 0;
    }

    @OnClick({R.id.rl_expert, R.id.iv_edit, R.id.rl_health, R.id.rl_question,R.id.ll_question,
            R.id.rl_coupon, R.id.rl_research, R.id.iv_logo, R.id.rl_login, R.id.rl_order, R.id.rl_door, R.id.rl_setting, R.id.rl_suggestion, R.id.rl_report})
    public void onViewClicked(View view) {
        // The expert, login, research, setting, feedback and report cases open their screen with
        // no account check; every other case requires mAccount and otherwise opens
        // ThirdLoginActivity.
        switch (view.getId()) {
            case R.id.rl_expert://专家列表
                startActivity(new Intent(getContext(), ExpertListActivity.class));
                break;
            case R.id.rl_login://登录
                startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                break;
            case R.id.iv_logo:
                if (mAccount != null) {
                    mainActivity.takePhoto();
                } else {
                    startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                }

                break;
            case R.id.iv_edit:
                if (mAccount != null) {
                    showDialog();
                } else {
                    startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                }

                break;
            case R.id.rl_health://爱车档案
                if (mAccount != null) {
                    startActivity(new Intent(getContext(), HealthActivity.class));
                } else {
                    startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                }
                break;
            case R.id.rl_question://我的提问
                if (mAccount != null) {
                    Intent intent = new Intent(getContext(), MyQuestionActivity.class);
                    intent.putExtra("bundle_from", "mine");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                }
                break;
            // This opens the same screen as rl_question; the two differ only in the "bundle_from"
            // extra, "cdf" here against "mine".
            case R.id.ll_question:
                if (mAccount != null) {
                    Intent intent = new Intent(getContext(), MyQuestionActivity.class);
                    intent.putExtra("bundle_from", "cdf");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                }
                break;
            case R.id.rl_coupon://优惠券
                if (mAccount != null) {
                    Intent intent = new Intent(getContext(), CouponActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                }
                break;
            case R.id.rl_research://多项检测记录
                startActivity(new Intent(getContext(), ExamineActivity.class));
                break;
            case R.id.rl_order:
                if (mAccount != null) {
                    Intent intent = new Intent(getContext(), MyDoorOrderActivity.class);
                    intent.putExtra("bundle_from", "123");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                }
                break;
            // This opens the same screen as rl_order, with "door" as its "bundle_from" instead of
            // "123".
            case R.id.rl_door:
                if (mAccount != null) {
                    Intent intent = new Intent(getContext(), MyDoorOrderActivity.class);
                    intent.putExtra("bundle_from", "door");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                }
                break;
            case R.id.rl_setting://设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.rl_suggestion://意见反馈
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.rl_report://举报
                startActivity(new Intent(getContext(), ReportActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the rename dialog. The window background is made transparent and the inflated layout
     * is set as content after show(), so the custom layout is what gets drawn.
     */
    public void showDialog() {
        View layout = LayoutInflater
                .from(getActivity()).inflate(R.layout.opendialog, null);
        TextView ti = (TextView) layout.findViewById(R.id.tv_title);
        ti.setText("请输入新用户名");

        mdialog = new AlertDialog.Builder(getActivity()).create();
        mdialog.getWindow().setBackgroundDrawableResource(R.color.transparency);

        ((AlertDialog) mdialog).setView(new EditText(getActivity()));
        mdialog.show();
        mdialog.getWindow().setContentView(layout);

        // The view with id positiveButton only dismisses; the one with id negativeButton submits
        // the name.
        Button btnCancel = (Button) layout
                .findViewById(R.id.positiveButton);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        Button btnOK = (Button) layout.findViewById(R.id.negativeButton);
        btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText opentesting = (EditText) layout.findViewById(R.id.et_opentestingcode);
                // Input is trimmed first, so "  " becomes empty: that shows a toast and leaves the
                // dialog open, while any other text is sent and the dialog closes.
                String name = opentesting.getText().toString().trim();
                if (name == null || TextUtils.isEmpty(name)) {
                    ToastUtil.shortShow("请输入新用户名");
                } else {
                    mPresenter.updateUserInfo(name);
                    mdialog.dismiss();
                }
            }

        });
    }

    @Override
    public void onComplete() {
        mPresenter.getAccount();
    }

    @Override
    public void onLoginOutSuccess() {
        mPresenter.getAccount();
    }

    /**
     * Calling this with null is the logged-out case and resets the header, including the avatar,
     * to defaults.
     */
    @Override
    public void showAccount(Account account) {
        mAccount = account;
        if (mAccount != null) {
            // Disabling the header row stops a logged-in user from reaching login by tapping it.
            rlLogin.setEnabled(false);
            tvLoginShow.setVisibility(View.GONE);
            tvLoginArrow.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            tvName.setText(mAccount.getUserName());
            tvPhone.setText(mAccount.getTelphone());
            // When the account has no photo the ImageView is not touched, so it keeps whatever
            // image it last showed.
            if (mAccount.getPhoto() != null && !TextUtils.isEmpty(mAccount.getPhoto())) {
                AppHelper.showAvatar(mAccount.getPhoto(), ivLogo);
            }
            // Only role id 5 shows the question entry; every other role hides it.
            if (mAccount.getUserRoleId() == 5) {
                ll_question.setVisibility(View.VISIBLE);
            }else{
                ll_question.setVisibility(View.GONE);
            }
            //用户爱车档案
            if (mAccount.getUserRoleId() == 1) {
                tvHealth.setText(getString(R.string.love_car_document));
            } else tvHealth.setText(getString(R.string.love_car_document));
        } else {
            rlLogin.setEnabled(true);
            tvLoginShow.setVisibility(View.VISIBLE);
            tvLoginArrow.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            ivLogo.setImageResource(R.mipmap.photo);
            ll_question.setVisibility(View.GONE);

        }
    }

    @Override
    public void updateUserInfoSuccess(String msg) {
        mPresenter.getAccount();
    }

    @Override
    public void changePhotoSuccess(Photo photo) {
        // Step two of the avatar change: the path returned by the upload is sent on, and the
        // loading dialog stays up until centerPhotoSuccess.
        mPresenter.centerPhoto(photo.picPath);

    }

    @Override
    public void centerPhotoSuccess(String msg) {
        // Final avatar step: close the loading dialog, then reload the account so showAccount
        // draws the new photo.
        mainActivity.dismissLoadingDialog();
        mPresenter.getAccount();
    }


}
