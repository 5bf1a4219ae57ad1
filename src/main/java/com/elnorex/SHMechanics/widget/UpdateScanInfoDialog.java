/*
 * Shows a centered dialog for checking and editing text read from one of four kinds of scanned
 * document, then hands the edited values back through the listener. Each constructor is chosen by
 * its parameter list. It runs init to install the shared layout and find the two buttons, fills
 * its own group of fields, makes only that group's section visible and stores type. On commit,
 * onClick uses type to decide which fields to read and which commit overload to call, and on
 * cancel it calls cancle. type must match the constructor used, because the other groups' fields
 * stay null.
 */
package com.elnorex.SHMechanics.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;

public class UpdateScanInfoDialog extends Dialog implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 1 reads the front-side fields, 2 the back-side fields, 3 the
     * register fields, and any other value the business fields.
     */
    int type;
    TextView title;

    //身份证正面
    EditText etNameZheng;

    EditText etIdZheng;

    //行驶证
    EditText etOwnerRegister;

    EditText etCarIdRegister;

    EditText etFDJRegister;

    EditText etVINRegister;

    //身份证反面
    EditText etAddressFan;

    EditText etDateFan;

    //营业执照
    EditText etNameBusiness;

    EditText etOwnerBusiness;

    EditText etIdBusiness;

    private OnButtonClickListener onButtonClickListener;
    TextView tvCommit, tvCancle;

    //身份证正面
    public UpdateScanInfoDialog(Context context, int type, String name, String cardId) {
        super(context, R.style.photoDialog);

        // init must run before any findViewById here, since it installs the layout and assigns the
        // buttons used below.
        init();

        this.type = type;
        etNameZheng = (EditText) findViewById(R.id.et_name_zheng);
        etNameZheng.setText(name);
        etIdZheng = (EditText) findViewById(R.id.et_id_zheng);
        etIdZheng.setText(cardId);

        title = (TextView) findViewById(R.id.title);
        title.setText("身份证识别信息");

        // Only this section is made visible; the other sections keep the visibility the layout
        // gives them.
        findViewById(R.id.ln_card_zheng).setVisibility(View.VISIBLE);
        tvCommit.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

    }

    //身份证反面
    public UpdateScanInfoDialog(Context context, int type, String address, String date, int facc) {
        super(context, R.style.photoDialog);

        // This constructor sets no title text, so the title keeps the text from the layout.
        init();

        etAddressFan = (EditText) findViewById(R.id.et_address_fan);
        etAddressFan.setText(address);
        etDateFan = (EditText) findViewById(R.id.et_date_fan);
        etDateFan.setText(date);

        this.type = type;
        findViewById(R.id.ln_card_fan).setVisibility(View.VISIBLE);
        tvCommit.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

    }

    //行驶证
    public UpdateScanInfoDialog(Context context, int type, String owner, String id, String carId, String fdj) {
        super(context, R.style.photoDialog);

        init();

        etOwnerRegister = (EditText) findViewById(R.id.et_owner_regidter);
        etOwnerRegister.setText(owner);
        etCarIdRegister = (EditText) findViewById(R.id.et_car_id_register);
        // The id argument fills the car id field and the carId argument fills the VIN field.
        // onClick reads those fields back into the id and vin slots.
        etCarIdRegister.setText(id);
        etFDJRegister = (EditText) findViewById(R.id.et_fadongji_regidter);
        etFDJRegister.setText(fdj);
        etVINRegister = (EditText) findViewById(R.id.et_vin_register);
        etVINRegister.setText(carId);

        this.type = type;

        title = (TextView) findViewById(R.id.title);
        title.setText("行驶证识别信息");
        findViewById(R.id.ln_register).setVisibility(View.VISIBLE);
        tvCommit.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

    }

    //营业执照
    public UpdateScanInfoDialog(Context context, int type, String name, String owner, String id, int busy) {
        super(context, R.style.photoDialog);

        init();
        this.type = type;
        etNameBusiness = (EditText) findViewById(R.id.et_name_business);
        etNameBusiness.setText(name);
        etOwnerBusiness = (EditText) findViewById(R.id.et_owner_business);
        etOwnerBusiness.setText(owner);
        etIdBusiness = (EditText) findViewById(R.id.et_id_business);
        etIdBusiness.setText(id);

        title = (TextView) findViewById(R.id.title);
        title.setText("营业执照识别信息");

        findViewById(R.id.ln_card_business).setVisibility(View.VISIBLE);
        tvCommit.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle_info:
                // A listener must be set before either button is clicked. Neither path checks for
                // null, and the dialog does not dismiss itself.
                onButtonClickListener.cancle();
                break;
            case R.id.tv_update_info:

                if (type == 1) {
                    String name = etNameZheng.getText().toString().trim();
                    String id = etIdZheng.getText().toString().trim();
                    // Two strings select the two-argument commit overload.
                    onButtonClickListener.commit(name, id);
                } else if (type == 2) {
                    String address = etAddressFan.getText().toString().trim();
                    String date = etDateFan.getText().toString().trim();
                    // A date without a "-" passes an empty term. "A-B" passes A and B, and any
                    // part after a second "-" is dropped.
                    String[] dateParts = date.split("-");
                    // split drops trailing empty parts, so "A-" gives one part and an empty term.
                    // An empty field gives [""], so an empty date and an empty term are passed.
                    onButtonClickListener.commit(address, dateParts[0], dateParts.length > 1 ? dateParts[1] : "");
                } else if (type == 3) {
                    String owner = etOwnerRegister.getText().toString().trim();
                    String id = etCarIdRegister.getText().toString().trim();
                    String fdj = etFDJRegister.getText().toString().trim();
                    String vin = etVINRegister.getText().toString().trim();
                    // The order here is owner, car id, VIN, then the engine field, matching the
                    // four-string overload.
                    onButtonClickListener.commit(owner, id, vin, fdj);
                } else {
                    String owner = etOwnerBusiness.getText().toString().trim();
                    String name = etNameBusiness.getText().toString().trim();
                    String id = etIdBusiness.getText().toString().trim();
                    // The int literal 0 selects the overload that ends in int rather than the
                    // four-string one. name, owner and id fill its first three slots in that
                    // order.
                    onButtonClickListener.commit(name, owner, id, 0);
                }
                break;
            default:
                break;

        }
    }

    public interface OnButtonClickListener {
        void commit(String owner, String id, String vin, String fdj);

        void commit(String address, String date, String term);

        void commit(String name, String id, String number, int empty);

        void commit(String name, String id);

        void cancle();
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * The window wraps its content on both axes. Tapping outside cancels the dialog, which closes
     * it without calling cancle.
     */
    public void init() {
        this.setContentView(R.layout.layout_update_scan);

        tvCommit = findViewById(R.id.tv_update_info);
        tvCancle = findViewById(R.id.tv_cancle_info);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);


    }


}
