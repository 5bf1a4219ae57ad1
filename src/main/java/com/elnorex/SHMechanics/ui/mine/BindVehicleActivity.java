/*
 * Binds a vehicle by plate number and VIN. The plate is typed on a PopupKeyboard attached to the
 * InputView, and the VIN in a plain EditText. Both the VIN watcher and the keyboard's change
 * listener call checkLoginEnable, which enables the request button only when both values are
 * non-empty. Clicking it sends the plate and trimmed VIN to the presenter, and bindVehicleSuccess
 * returns RESULT_OK to the caller and finishes.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.presenter.BindVehiclePresenter;
import com.elnorex.SHMechanics.presenter.contract.BindVehicleContract;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.parkingwang.vehiclekeyboard.core.KeyboardType;
import com.parkingwang.vehiclekeyboard.support.KeyboardInputController;
import com.parkingwang.vehiclekeyboard.support.OnInputChangedListener;
import com.parkingwang.vehiclekeyboard.support.PopupKeyboard;
import com.parkingwang.vehiclekeyboard.view.InputView;

/**
 * 车辆绑定页面
 */
public class BindVehicleActivity extends BaseActivity<BindVehiclePresenter> implements BindVehicleContract.View {

    @BindView(R.id.input_view)
    InputView inputView;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.btn_vehicle)
    Button btnVehicle;
    @BindView(R.id.ll_rewuest)
    Button llRewuest;


    private PopupKeyboard mPopupKeyboard;

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }


    @Override
    public void bindVehicleSuccess(String msg) {
        ToastUtil.shortShow(msg);
        // RESULT_OK lets the starting activity tell a successful bind apart from a back press,
        // which leaves the default cancelled result.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_bind_vehicle;
    }

    @Override
    protected void initEventAndData() {
        setTitle("绑定车辆");
        initGoback();
        etVin.addTextChangedListener(new TextWatcher() {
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

        // 创建弹窗键盘
        mPopupKeyboard = new PopupKeyboard(this);

        // 附着到输入框
        mPopupKeyboard.attach(inputView, this);

        // 设置键盘类型为民牌
        mPopupKeyboard.getKeyboardView().setKeyboardType(KeyboardType.CIVIL);

        // 使用“绑定车牌类型变化”代理，处理车牌类型修改
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(btnVehicle) {
                    // After the library's own handling, the button label reads 新能源 for the
                    // new-energy plate type and 普通 otherwise.
                    @Override
                    public void onNumberTypeChanged(final boolean isNewEnergyType) {
                        super.onNumberTypeChanged(isNewEnergyType);
                        if (isNewEnergyType) {
                            btnVehicle.setText("新能源");
                        } else {
                            btnVehicle.setText("普通");
                        }
                    }
                });

        // 监听输入框选择
        inputView.addOnItemSelectedListener(new InputView.OnItemSelectedListener() {
            @Override
            public void onSelected(final int index) {
                // Selecting any plate cell opens the popup keyboard; the InputView case in
                // onViewClicked does nothing, so this listener is what opens it.
                mPopupKeyboard.show(BindVehicleActivity.this);
            }
        });

        // 监听输入完成（完成后收起键盘）
        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean isCompleted) {
                // Every plate edit re-evaluates the button, just as VIN edits do.
                checkLoginEnable();
            }

            @Override
            public void onCompleted(final String number, final boolean isAutoCompleted) {
                // 被自动调用、完成时
                // 您可以决定立即收起键盘、或延迟后收起键盘
                mPopupKeyboard.dismiss(BindVehicleActivity.this);
            }
        });

    }



    private void checkLoginEnable() {
        // A VIN made only of spaces trims to empty, so the button stays disabled even with a full
        // plate.
        llRewuest.setEnabled(checkNew() && checkPhone());
    }

    private boolean checkNew() {
        return !TextUtils.isEmpty(etVin.getText().toString().trim());
    }

    private boolean checkPhone() {
        // Only non-emptiness is checked, so a partly typed plate also passes.
        return !TextUtils.isEmpty(inputView.getNumber());
    }


    @OnClick({R.id.ll_rewuest, R.id.input_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rewuest:
                //绑定车辆
                mPresenter.bindVehicle(inputView.getNumber(), etVin.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }
}
