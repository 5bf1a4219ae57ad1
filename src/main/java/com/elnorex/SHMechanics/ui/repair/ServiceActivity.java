/*
 * Shows a form for booking an on-site service with one company. The company id and name come from
 * the launching Intent, and the visit time starts at one hour from now. Watchers on the name,
 * phone and address fields keep the submit button enabled only while all three are non-blank. The
 * date view opens a picker whose range runs from the next hour to 1000 days ahead. On submit the
 * phone is validated, a missing account sends the user to ThirdLoginActivity, and otherwise the
 * presenter places the order; its success callback shows the result and closes the screen.
 */
package com.elnorex.SHMechanics.ui.repair;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.presenter.DoorPresenter;
import com.elnorex.SHMechanics.presenter.contract.DoorContract;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class ServiceActivity extends BaseActivity<DoorPresenter> implements DoorContract.View {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_rewuest)
    Button llRewuest;
    @BindView(R.id.tv_corp_name)
    TextView tvCorpName;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Filled as a side effect of getPhoneEnable; the submit branch reads it only after that call
     * has refreshed it.
     */
    private String phones;

    /**
     * Read from the "bundle_id" extra, falling back to 0 when the extra is absent.
     */
    private int companyId = 0;
    /**
     * Epoch milliseconds of the chosen visit, sent to the presenter as a decimal string.
     */
    private long siteTime;
    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void addOnsiteOrderSuccess(String result) {
        ToastUtil.shortShow(result);
        finish();
    }

    /**
     * Left empty because this screen only places orders through addOnsiteOrder.
     */
    @Override
    public void addOnsiteServiceSuccess(String result) {
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reservation_service;
    }


    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        setTitle("预约服务");
        initGoback();
        init();
    }

    private void init() {
        companyId = getIntent().getIntExtra("bundle_id",0);
        tvCorpName.setText(getIntent().getStringExtra("bundle_extra"));
        // 3600000 ms is one hour, so 10:15 now shows 11:15. This line and the next each read the
        // clock, so the shown text and siteTime can differ by a few milliseconds.
        tvDate.setText(TimeUtil.getDateTimeFromMillisecond(Calendar.getInstance().getTimeInMillis()+3600000L));
        siteTime = Calendar.getInstance().getTimeInMillis()+3600000L;
        // All three watchers re-run the same check on every edit, so the button state follows
        // whichever field changed last.
        etName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });



        etAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void checkLoginEnable() {
        // Whitespace-only input counts as empty because each check trims it, so a name of "  "
        // keeps the button disabled.
        llRewuest.setEnabled(checkName() && checkPhone() && checkAddress());
    }

    private boolean checkName(){
        return !TextUtils.isEmpty(etName.getText().toString().trim());
    }

    private boolean checkPhone(){
        return !TextUtils.isEmpty(etPhone.getText().toString().trim());
    }

    private boolean checkAddress(){
        return !TextUtils.isEmpty(etAddress.getText().toString().trim());
    }


    @Override
    protected int setTitleRes() {
        return 0;
    }

    /**
     * Returns the literal "oks" when SystemUtil.isMobileNO accepts the trimmed phone, or a message
     * for the toast otherwise. Callers compare against "oks".
     */
    public String getPhoneEnable(){
        phones = etPhone.getText().toString().trim();
        if (!SystemUtil.isMobileNO(phones)){
            return "请输入正确的手机号码";
        }
        return "oks";
    }

    @OnClick({R.id.tv_date, R.id.ll_rewuest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // The type flags show year, month, day and hour and hide minute and second. The
                // range is from setStartCal to setEndCal.
                TimePickerView pvTime = new TimePickerView.Builder(ServiceActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A past pick is replaced by now plus one hour instead of being kept, and
                        // the toast tells the user why.
                        if(date.getTime() < Calendar.getInstance().getTime().getTime()){
                            // 时间在当期之前
                            ToastUtil.show("不能选择小于当前时间");
                            tvDate.setText(TimeUtil.getDateTimeFromMillisecond(Calendar.getInstance().getTime().getTime()+3600000L));
                            siteTime = Calendar.getInstance().getTimeInMillis()+3600000L;
                        }else {
                            tvDate.setText(TimeUtil.getDateTimeFromMillisecond(date.getTime()));
                            siteTime = date.getTime();
                        }
                    }
                }).setType(new boolean[]{true, true, true, true, false, false})
                        .setRangDate(setStartCal(),setEndCal())
                        .build();
                // Opens the picker at the earliest allowed time, not at the value shown in tvDate.
                pvTime.setDate(setStartCal());
                pvTime.show();
                break;
            // getPhoneEnable runs first so that phones holds the current trimmed number before it
            // is sent.
            case R.id.ll_rewuest:
                // 预约服务申请
                if (getPhoneEnable().equals("oks")){
                    // no login
                    if (App.getInstance().getCurrentAccount() == null){
                        // Returns without submitting, so the user must tap again after logging in.
                        startActivity(new Intent(this,ThirdLoginActivity.class));
                        return;
                    }
                    // The order takes the values in their trimmed form, plus siteTime as a
                    // millisecond string; a check for blank fields is not repeated here because
                    // the button is enabled only when none is blank.
                    mPresenter.addOnsiteOrder(companyId,
                            phones,
                            etName.getText().toString().trim(),
                            etAddress.getText().toString().trim(),
                            1,
                            String.valueOf(siteTime)
                    );
                }else {
                    // getPhoneEnable runs a second time here just to fetch the error text.
                    ToastUtil.shortShow(getPhoneEnable());
                }
                break;
        }
    }
    //设置开始时间，1小时后
    private Calendar setStartCal() {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over; 23:40 becomes 00:40 on the next
        // day, with minutes and seconds kept.
        calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)+1);
        return calendar;
    }
    //设置结束时间
    private Calendar setEndCal() {
        Calendar calendar = Calendar.getInstance();
        // Adding 1000 days overflows the day of month, and lenient normalisation moves it into the
        // proper later month and year.
        calendar.set(Calendar.DATE,calendar.get(Calendar.DATE)+1000);
        return calendar;
    }
}
