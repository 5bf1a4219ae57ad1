/*
 * Form for booking an on-site service. The user enters a name, phone and address and picks one or
 * more service types from a fixed tag list. The submit button is enabled only while all three
 * fields contain text after trimming. On click, getPhoneEnable joins the selected type ids and
 * checks the phone and the selection. If both are valid and an account is signed in, the presenter
 * sends the request; if no account is signed in, a login screen opens. A successful reply shows a
 * toast and closes the form.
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

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.TypeIdName;
import com.elnorex.SHMechanics.presenter.DoorPresenter;
import com.elnorex.SHMechanics.presenter.contract.DoorContract;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DoorActivity extends BaseActivity<DoorPresenter> implements DoorContract.View {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.ll_rewuest)
    Button llRewuest;

    /**
     * Comma-separated ids of the selected types, written by getPhoneEnable. It keeps its last
     * value when nothing is selected.
     */
    private String type="";
    /**
     * Trimmed phone text that getPhoneEnable captures and the request sends.
     */
    private String phones;
    private List<TypeIdName> typeIdNames = new ArrayList<>();
    private TagAdapter<TypeIdName> tagAdapter;
    /**
     * Read from the bundle_id extra in init; it is 0 when the extra is absent.
     */
    private int companyId=0;

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void addOnsiteOrderSuccess(String msg) {

    }

    /**
     * Shows the server message, then closes the form.
     */
    @Override
    public void addOnsiteServiceSuccess(String msg) {
        ToastUtil.shortShow(msg);
        finish();
    }

    @Override
    protected void initInject() {

        getActivityComponent().inject(this);

    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_door_service;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
        setTitle("上门服务");
        initGoback();
        initFlow();
        init();
    }

    /**
     * Seven fixed service types. A tag's position indexes typeIdNames, and getPhoneEnable relies
     * on this to turn selected positions into ids.
     */
    private void initFlow() {
        typeIdNames.add(new TypeIdName("300001", "上门故障诊断"));
        typeIdNames.add(new TypeIdName("300002", "上门取送车服务"));
        typeIdNames.add(new TypeIdName("300003", "上门更换备胎"));
        typeIdNames.add(new TypeIdName("300004", "上门更换灯泡"));
        typeIdNames.add(new TypeIdName("300005", "上门更换雨刮片"));
        typeIdNames.add(new TypeIdName("300006", "上门泵电"));
        typeIdNames.add(new TypeIdName("300007", "其他"));
        tagAdapter = new TagAdapter<TypeIdName>(typeIdNames) {
            @Override
            public View getView(FlowLayout parent, int position, TypeIdName o) {
                // Each tag view is inflated with the flow layout as parent for its layout params,
                // but not attached to it.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_course_tv,
                        idFlowlayout, false);
                tv.setText(o.name);
                return tv;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                return false;
            }
        });

    }

    private void init() {
        // Each watcher below checks all three fields again on every edit.
        companyId=getIntent().getIntExtra("bundle_id",0);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void checkLoginEnable() {
        // Enables submit only when name, phone and address each contain non-whitespace text. A
        // phone made of three spaces keeps it disabled.
        llRewuest.setEnabled(checkName() && checkPhone()&& checkAddress());

    }

    private boolean checkName() {

        return !TextUtils.isEmpty(etName.getText().toString().trim());
    }

    private boolean checkPhone() {

        return !TextUtils.isEmpty(etPhone.getText().toString().trim());
    }

    private boolean checkAddress() {

        return !TextUtils.isEmpty(etAddress.getText().toString().trim());
    }

    /**
     * getPhoneEnable both validates and fills type and phones, so it has to run before
     * addOnsiteService reads them. On failure it runs a second time to produce the message for the
     * toast.
     */
    @OnClick(R.id.ll_rewuest)
    public void onViewClicked() {
        if(getPhoneEnable().equals("oks")){
            if (App.getInstance().getCurrentAccount() != null) {
                mPresenter.addOnsiteService(companyId,etAddress.getText().toString().trim(),phones ,
                        etName.getText().toString().trim(),type,1);

            } else {
                // Without an account, nothing is sent; the login screen opens and the form stays
                // open.
                startActivity(new Intent(DoorActivity.this, ThirdLoginActivity.class));

            }
        }else{
            ToastUtil.shortShow(getPhoneEnable());
        }

    }

    /**
     * Returns the sentinel oks when the form is valid, and otherwise the message to show. The
     * phone is checked first, so a bad phone is reported even when no type is selected. Each
     * selected id is appended with a comma; for example, positions 0 and 2 yield 300001 and 300003
     * separated by a single comma.
     */
    public String getPhoneEnable() {
        if (idFlowlayout.getSelectedList().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i : idFlowlayout.getSelectedList()) {
                stringBuilder.append(typeIdNames.get(i).id).append(",");
            }
            // The size check above guarantees there is a trailing comma to remove.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            type = stringBuilder.toString();

        }

        phones = etPhone.getText().toString().trim();
        return SystemUtil.isMobileNO(phones)?
                (idFlowlayout.getSelectedList().size()==0?"请选择服务类型":"oks"):"请输入正确的手机号码";
    }
}
