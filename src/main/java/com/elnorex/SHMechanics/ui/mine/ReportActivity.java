/*
 * Lets the user file a complaint made of a complaint type, picked from a list requested from the
 * presenter, plus several free-text fields, and sends it through ReportPresenter. On start it
 * wires text watchers, sets the submit button's first enabled state and asks for the type list;
 * getTypeListSuccess then preselects the first type. The submit button stays disabled until both
 * the title and content fields hold non-blank text. On submit, getSubmit copies every field into
 * the String members and checks the phone number only when one was typed; if that passes, the
 * values go to the presenter, whose reply is toasted before the screen closes.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.Filter;
import com.elnorex.SHMechanics.presenter.ReportPresenter;
import com.elnorex.SHMechanics.presenter.contract.ReportContract;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View {


    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_unit_name)
    EditText etUnitName;
    @BindView(R.id.et_involve_car)
    EditText etInvolveCar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_link_tel)
    EditText etLinkTel;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_rewuest)
    Button llRewuest;
    /**
     * 投诉的类型
     */
    private String code = "";
    /**
     * 标题
     */
    private String title = "";
    /**
     * 投诉单位名称
     */
    private String unitName = "";
    /**
     * 涉群车牌号
     */
    private String involveCar = "";
    /**
     * 被投诉人名称
     */
    private String reportName = "";
    /**
     * 联系电话
     */
    private String linkTel = "";
    /**
     * 投诉内容
     */
    private String content = "";
    /**
     * Display name of the chosen type, kept beside code so both change together in
     * getTypeListSuccess and the dialog's confirm button.
     */
    private String name = "";

    /**
     * All types received so far; showDialog builds its picker entries from this list and maps the
     * picked name back to a Filter.
     */
    private List<Filter> filterList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    /**
     * Entry highlighted in the picker; it only becomes the submitted type once confirm copies it
     * into code and name.
     */
    private Filter mFilter = new Filter();
    private Dialog mdialog;

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    /**
     * Makes the first received type the default, so a complaint can be sent without opening the
     * picker.
     */
    @Override
    public void getTypeListSuccess(List<Filter> filters) {
        filterList.addAll(filters);
        code = filterList.get(0).code;
        name = filterList.get(0).name;
        tvType.setText(name);
    }

    /**
     * Called once the presenter reports the submission result; the message is shown and the screen
     * is closed.
     */
    @Override
    public void submitComplain(String msg) {
        ToastUtil.shortShow(msg);
        finish();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initEventAndData() {
        setTitle("投诉举报");
        initGoback();
        init();
        // Runs before any typing so the button starts disabled while both watched fields are
        // empty.
        checkLoginEnable();
        mPresenter.getTypeList();
    }

    private void init() {
        // Only the title and content fields are watched, because those are the two
        // checkLoginEnable requires; the other fields never change the button state.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enabled only when both checks pass, for example a title of "  " trims to empty and keeps the
     * button off.
     */
    private void checkLoginEnable() {
        llRewuest.setEnabled(checkNew() && checkPhone());
    }

    /**
     * True when the title, trimmed, is non-empty.
     */
    private boolean checkNew() {
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when the content, trimmed, is non-empty.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Refreshes every String member from the inputs and returns "oks" when the form may be sent,
     * or an error message to show instead.
     */
    public String getSubmit() {

        title = etTitle.getText().toString().trim();
        unitName = etUnitName.getText().toString().trim();
        involveCar = etInvolveCar.getText().toString().trim();
        reportName = etName.getText().toString().trim();
        linkTel = etLinkTel.getText().toString().trim();
        content = etContent.getText().toString().trim();


        // The phone number is optional: an empty value skips the check, and only a non-empty value
        // must pass SystemUtil.isMobileNO.
        if (linkTel != null && !TextUtils.isEmpty(linkTel)) {
            if (!SystemUtil.isMobileNO(linkTel)) {
                return "请输入正确的手机号码";
            }
        }
        return "oks";
    }


    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @OnClick({R.id.tv_type, R.id.ll_rewuest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rewuest:
                // The presenter receives the members getSubmit has just refreshed, so this call
                // must come after getSubmit.
                if (getSubmit().equals("oks")) {
                    mPresenter.submitComplain(code, title, unitName, involveCar, reportName, linkTel, content);
                } else {
                    ToastUtil.shortShow(getSubmit());
                }
                break;
            case R.id.tv_type:
                showDialog();
                break;
        }
    }

    /**
     * Does nothing while filterList is still empty, that is before the type list has loaded.
     */
    public void showDialog() {
        if (filterList.isEmpty()) {
            return;
        }
        // The picker starts at the first type again on each opening, whatever was confirmed
        // before.
        mFilter = filterList.get(0);
        nameList.clear();
        for (Filter filter : filterList) {
            nameList.add(filter.name);
        }
//        先加载layout
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_select_type, null);
//        找到id
        PickerView picker_view = (PickerView) layout.findViewById(R.id.picker_view);
//        显示dialog
        mdialog = new AlertDialog.Builder(this).create();
        mdialog.getWindow().setBackgroundDrawableResource(R.color.transparency);
        mdialog.show();
        // The custom layout is set on the window after show(), because AlertDialog builds its own
        // content when first shown and would otherwise replace it.
        mdialog.getWindow().setContentView(layout);
        picker_view.setData(nameList);
        picker_view.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Matches by name without stopping at the first hit, so if two types share a name
                // the later one is chosen.
                for (Filter filter : filterList) {
                    if (filter.name.equals(text)) {
                        mFilter = filter;

                    }
                }
            }
        });
        // Starts the picker at index 0, in line with mFilter being reset to the first type above.
        picker_view.setSelected(0);

        Button btnOK = (Button) layout.findViewById(R.id.btn_confirm);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog any other way leaves code and name as they were.
                code = mFilter.code;
                name = mFilter.name;
                tvType.setText(name);
                mdialog.dismiss();
            }
        });

    }
}
