/*
 * Shows one expert's profile. On start, it requests the details for the int id passed in the
 * "bundle_extra" extra. expertDetailSuccess fills the views and keeps the bean. The ask button
 * reads that bean and opens AskActivity with the expert's id and name. Before the details arrive,
 * the button does nothing.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.AppHelper;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.ExpertBean;
import com.elnorex.SHMechanics.model.bean.ExpertDetailBean;
import com.elnorex.SHMechanics.presenter.ExpertListPresenter;
import com.elnorex.SHMechanics.presenter.contract.ExpertListContract;
import com.elnorex.SHMechanics.widget.CircleImageView;

import java.util.List;

public class ExpertDetailActivity extends BaseActivity<ExpertListPresenter> implements ExpertListContract.View {
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_professor)
    TextView tv_professor;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_honor)
    TextView tvHonor;
    /**
     * Null until expertDetailSuccess runs; onViewClicked checks it before use.
     */
    private ExpertDetailBean expertDetailBean;

    @Override
    public void showError(String msg) {

    }

    @Override
    public void expertPageListSuccess(List<ExpertBean> expertBeanList, boolean isFinish) {

    }

    @Override
    public void expertDetailSuccess(ExpertDetailBean bean) {
        expertDetailBean = bean;
        // The avatar is loaded only when a photo is present; otherwise the image view keeps
        // whatever the layout gives it.
        if (bean.photo != null && !TextUtils.isEmpty(bean.photo)) {
            AppHelper.showAvatar(bean.photo, iv_head);
        }
        // Joins the professor entries with "、": for ["A","B"] the builder holds "A、B、", and
        // removing the last character gives "A、B". An empty list leaves the text empty.
        StringBuilder sb = new StringBuilder();
        for (String code : bean.professor) {
            sb.append(code).append("、");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        tv_professor.setText(sb.toString());
        tvName.setText(bean.name);
        tvCompany.setText(bean.empUnit);
        tvMajor.setText(bean.goodAt);
        tvHonor.setText(bean.honor);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_expert_detail;
    }

    @Override
    protected void initEventAndData() {
        setTitle("专家详情");
        initGoback();
        // A missing id extra falls back to 0, which is passed to the presenter unchanged.
        mPresenter.expertDetail(getIntent().getIntExtra("bundle_extra", 0));
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }


    @OnClick(R.id.ll_rewuest)
    public void onViewClicked() {
        // A tap before the details load is ignored. The extras use the same keys that
        // ExpertListActivity sends to AskActivity.
        if (expertDetailBean != null) {
            Intent intent = new Intent(ExpertDetailActivity.this, AskActivity.class);
            intent.putExtra("bundle_id", expertDetailBean.expertId);
            intent.putExtra("bundle_extra", expertDetailBean.name);
            startActivity(intent);
        }
    }
}
