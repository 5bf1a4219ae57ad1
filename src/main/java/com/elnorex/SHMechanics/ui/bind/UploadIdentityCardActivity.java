/*
 * Runs a screen with three photo slots, whose images go to uploadIdCardFront, uploadIdCardBack and
 * uploadRegisterition. A click stores the slot in type and opens the photo dialog. The compress
 * callback then shows the bitmap, Base64-encodes the file and passes it to the presenter. The
 * presenter answers through the show*Success callbacks, which fill that slot's result rows and
 * keep the returned ids. Edits go through a form dialog and then a confirm dialog before
 * updateInfo. Submitting needs frontId and registerition, and on success the bundle extra picks
 * what happens before the screen closes.
 */
package com.elnorex.SHMechanics.ui.bind;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.dagger.OnCompressListener;
import com.elnorex.SHMechanics.model.beanpo.IdCardDataPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.UpdateScanRequPO;
import com.elnorex.SHMechanics.presenter.UploadIdentyCardPresenter;
import com.elnorex.SHMechanics.presenter.contract.UploadIdentityCardContract;
import com.elnorex.SHMechanics.ui.mine.HealthActivity;
import com.elnorex.SHMechanics.util.ImageUtil;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.UpdateScanInfoDialog;
import com.elnorex.SHMechanics.widget.UpdateSureDialog;

import java.io.File;

public class UploadIdentityCardActivity extends BaseActivity<UploadIdentyCardPresenter> implements UploadIdentityCardContract.View {

    @BindView(R.id.iv_card_fan)
    ImageView      ivCardFan;
    @BindView(R.id.tv_no_registerition)
    TextView tvDateRegisterition;
    @BindView(R.id.tv_take_photo_zheng)
    TextView       tvTakePhotoZheng;
    @BindView(R.id.iv_card_registerition)
    ImageView      ivCardRegisterition;
    @BindView(R.id.tv_name_zheng)
    TextView       tvNameZheng;
    @BindView(R.id.tv_id_zheng)
    TextView       tvIdZheng;
    @BindView(R.id.tv_take_photo_registerition)
    TextView       tvTakePhotoRegisterition;
    @BindView(R.id.ln_scan_zheng)
    LinearLayout   lnScanZheng;
    @BindView(R.id.ln_scan_fan)
    LinearLayout   lnScanFan;
    @BindView(R.id.tv_date_fan)
    TextView       tvDateFan;
    @BindView(R.id.tv_address_fan)
    TextView       tvAddressFan;
    @BindView(R.id.tv_take_photo_fan)
    TextView       tvTakePhotoFan;
    @BindView(R.id.iv_card_zheng)
    ImageView      ivCardZheng;
    @BindView(R.id.ln_scan_registerition)
    LinearLayout   lnScanRegisterition;
    @BindView(R.id.tv_name_rigesterition)
    TextView       tvNameRegisterition;
    @BindView(R.id.tv_id_registerition)
    TextView       tvIdRegisterition;
    @BindView(R.id.tv_vin_registerition)
    TextView       tvVinRegisterition;
    @BindView(R.id.tv_update_zheng)
    TextView       tvUpdateZheng;
    @BindView(R.id.tv_update_fan)
    TextView       tvUpdateFan;
    @BindView(R.id.tv_update_registerition)
    TextView       tvUpdateRegisterition;

    /**
     * Log tag, used when the id-card edit dialog commits.
     */
    String               TAG            = getClass().getSimpleName();
    /**
     * Slot set by the last photo click: 1 routes the file to uploadIdCardFront, 2 to
     * uploadIdCardBack and 3 to uploadRegisterition; 0 until the first click.
     */
    int                  type           = 0;
    /**
     * Set to 1 or 3 just before an edit dialog opens and passed to that dialog's constructor.
     */
    int                  showType       = 0;
    /**
     * -11 means no id has come back yet. frontId is set by showCheckInfo or showFrontSuccess, and
     * registerition by showRegisteritionSuccess; submit refuses while either still holds -11.
     */
    int                  frontId        = -11;
    int                  backId         = -11;
    int                  registerition  = -11;
    /**
     * Replaced in initEventAndData by the intent's "bundle" extra and compared against "home" and
     * "health" in showCommitSuccess.
     */
    String               bundle         = "";


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_identity_card;
    }


    @Override
    protected void initEventAndData() {
        setTitle("证件上传");
        initGoback();
        // Stays up until showCheckInfo or showError dismisses it.
        showLoadingDialog("");
        // Loads any record saved earlier; the reply arrives in showCheckInfo.
        mPresenter.checkIdCardInfo();
        // Registered once and used by all three slots; onComplete reads type when compression
        // finishes, so the file goes to whichever slot was clicked most recently.
        setOnCompressListener(new OnCompressListener() {
            @Override
            public void onComplete(File file, Bitmap bitmap, Uri uri) {
                // 01, 02 and 03 are octal literals equal to 1, 2 and 3, the same values the click
                // handler stores.
                if (type == 01) {
                    ivCardZheng.setImageBitmap(bitmap);
                    // Encodes the compressed file's bytes rather than the preview bitmap;
                    // Base64.DEFAULT inserts line breaks in the output.
                    String f = Base64.encodeToString(ImageUtil.getBytes(file), Base64.DEFAULT);
                    mPresenter.uploadIdCardFront(f);
                } else if (type == 02) {
                    ivCardFan.setImageBitmap(bitmap);
                    String b = Base64.encodeToString(ImageUtil.getBytes(file), Base64.DEFAULT);
                    mPresenter.uploadIdCardBack(b);
                } else if (type == 03) {
                    ivCardRegisterition.setImageBitmap(bitmap);
                    String b = Base64.encodeToString(ImageUtil.getBytes(file), Base64.DEFAULT);
                    mPresenter.uploadRegisterition(b);
                }
            }
        });
        // Read after the listener is set; only "home" and "health" change what a successful submit
        // does.
        bundle = getIntent().getStringExtra("bundle");
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void showError(String msg) {
        // Shared failure path: it closes whatever loading dialog is open and shows the message as
        // a toast.
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    /**
     * For each slot, the image and its take-photo text set the same type, so tapping either one
     * starts the same capture.
     */
    @OnClick({R.id.iv_card_registerition, R.id.tv_take_photo_registerition, R.id.tv_update_registerition, R.id.tv_upload, R.id.iv_card_zheng, R.id.tv_take_photo_zheng, R.id.iv_card_fan, R.id.tv_take_photo_fan, R.id.tv_update_zheng, R.id.tv_update_fan})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_card_zheng://正面
                type=01;
                initTakePhotDialog();
                onShow();
                break;
            case R.id.tv_take_photo_zheng://正面
                type=01;
                initTakePhotDialog();
                onShow();
                break;
            case R.id.iv_card_fan://反面
                type=02;
                initTakePhotDialog();
                onShow();
                break;
            case R.id.tv_take_photo_fan://反面
                type=02;
                initTakePhotDialog();
                onShow();
                break;
            case R.id.iv_card_registerition://行驶证
                type=03;
                initTakePhotDialog();
                onShow();
                break;
            case R.id.tv_take_photo_registerition://行驶证
                type=03;
                initTakePhotDialog();
                onShow();
                break;
            // Seeds the edit dialog with the trimmed text currently shown in the name and id rows.
            case R.id.tv_update_zheng:
                showType=01;
                String name=tvNameZheng.getText().toString().trim();
                String cardId=tvIdZheng.getText().toString().trim();
                showUpdateCardIdInfoDialog(showType,name,cardId);
                break;
            // These values are read untrimmed; tvDateRegisterition holds the engine number written
            // by showRegisteritionSuccess, passed on here as fdj.
            case R.id.tv_update_registerition:
                showType=03;
                 String owner=tvNameRegisterition.getText().toString();
                 String carId=tvIdRegisterition.getText().toString();
                 String fdj=tvDateRegisterition.getText().toString();
                 String vin= tvVinRegisterition.getText().toString();
                showUpdateRegisteritionInfoDialog(showType,owner,carId,fdj,vin);
                break;
            case R.id.tv_upload:
                // Only frontId and registerition are checked. For example, after the front and
                // registerition uploads both succeed, neither is -11 and the request is sent; the
                // first argument is always the fixed -11.
                if (frontId!=-11&&registerition!=-11){
                    showLoadingDialog("正在提交信息");
                    mPresenter.commitInfo(-11,frontId,registerition);
                }else{
                    ToastUtil.show("信息不完整，无法提交申请");
                }
                break;

        }
    }

    @Override
    public void showCheckInfo(IdCardDataPO idCardDataPO) {
        dismissLoadingDialog();
        // Only a record that has a front image fills the front row. Otherwise frontId stays -11
        // and the slot stays open for capture.
        if (idCardDataPO.getFrontImage()!=null){
            frontId = idCardDataPO.getCreditId();
            lnScanZheng.setVisibility(View.VISIBLE);
            tvNameZheng.setText(idCardDataPO.getReviseOwnerName());
            tvIdZheng.setText(idCardDataPO.getReviseIdCardNo());
            // A record loaded this way hides the edit button, whereas a fresh upload in
            // showFrontSuccess leaves it visible.
            tvUpdateZheng.setVisibility(View.GONE);
            ivCardZheng.setImageBitmap(ImageUtil.base64ToBitmap(idCardDataPO.getFrontImage()));
            tvTakePhotoZheng.setVisibility(View.GONE);
            // Once the image is no longer clickable and the take-photo text is hidden, the slot
            // cannot start another capture.
            ivCardZheng.setClickable(false);

        }


    }


    /**
     * 展示身份证正面结果
     */
    @Override
    public void showFrontSuccess(PersonOrCompanySacnRespPO personOrCompanySacnRespPO) {
        dismissLoadingDialog();
        ToastUtil.show("上传成功");
        // This id is what submit checks and what a type-1 updateInfo request carries.
        frontId=personOrCompanySacnRespPO.getCreditId();
        lnScanZheng.setVisibility(View.VISIBLE);
        tvNameZheng.setText(personOrCompanySacnRespPO.getOwnerName());
        tvIdZheng.setText(personOrCompanySacnRespPO.idCardNo);
        tvTakePhotoZheng.setVisibility(View.GONE);
        ivCardZheng.setClickable(false);
    }

    /**
     * 展示身份证反面结果
     */
    @Override
    public void showBackSuccess(PersonOrCompanySacnRespPO personOrCompanySacnRespPO) {
        dismissLoadingDialog();
        ToastUtil.show("上传成功");
        this.backId=personOrCompanySacnRespPO.getCreditId();
        lnScanFan.setVisibility(View.VISIBLE);
        // Both dates arrive as strings of epoch milliseconds; Long.parseLong throws
        // NumberFormatException on text that is not a number, before any row is filled.
        String mBeginDate = TimeUtil.getDateFromMillisecond(Long.parseLong(personOrCompanySacnRespPO.getBeigin_date()));
        String mEndDate = TimeUtil.getDateFromMillisecond(Long.parseLong(personOrCompanySacnRespPO.getEnd_date()));
        tvDateFan.setText(mBeginDate+"-"+ mEndDate);
        tvAddressFan.setText(personOrCompanySacnRespPO.getIssue_org());
        tvTakePhotoFan.setVisibility(View.GONE);
        ivCardFan.setClickable(false);
    }

    /**
     * 展示行驶证结果
     */
    @Override
    public void showRegisteritionSuccess(LicenseDataPO licenseDataPO) {
        dismissLoadingDialog();
        ToastUtil.show("上传成功");
        // This id is what submit checks and what a type-2 updateInfo request carries.
        registerition=licenseDataPO.getId();
        lnScanRegisterition.setVisibility(View.VISIBLE);
        tvNameRegisterition.setText(licenseDataPO.getOwnerName());
        // The engine number is shown in tvDateRegisterition, and the edit flow reads it back from
        // there.
        tvDateRegisterition.setText(licenseDataPO.getEngineNo());
        tvIdRegisterition.setText(licenseDataPO.getVehiclePlateNumber());
        tvVinRegisterition.setText(licenseDataPO.getVin());
        tvTakePhotoRegisterition.setVisibility(View.GONE);
        ivCardRegisterition.setClickable(false);
    }

    @Override
    public void showCommitSuccess() {
        dismissLoadingDialog();

        // "home" broadcasts and then opens HealthActivity; "health" only broadcasts; any other
        // value skips both. In every case the toast shows and the activity finishes.
        if (bundle.equals("home")){
            sendBroadcast(new Intent("broadcast_commit_success"));
            startActivity(new Intent(mContext, HealthActivity.class));
        }else if (bundle.equals("health")){
            sendBroadcast(new Intent("broadcast_commit_success"));
        }
        ToastUtil.show("提交成功");
        finish();
    }

    @Override
    public void updateResult() {
        dismissLoadingDialog();
        ToastUtil.show("修改成功");

    }

    /**
     * The type parameter shadows the field; the caller passes showType 1, which the dialog
     * receives to pick its form.
     */
    private void showUpdateCardIdInfoDialog(int type,  String name,  String cardId) {
        final UpdateScanInfoDialog updateScanInfoDialog = new UpdateScanInfoDialog(mContext, type, name, cardId);
        updateScanInfoDialog.setOnButtonClickListener(new UpdateScanInfoDialog.OnButtonClickListener() {
            @Override
            public void commit(String name, String cardId) {
                Log.i(TAG,name+cardId);
               updateScanInfoDialog.dismiss();
               // Confirmation type 1 uses name and cardId; the four registerition fields are
               // passed as empty strings.
               showUpdateSure(1,name,cardId,"","","","");
            }

            @Override
            public void commit(String address, String beginTime, String endTime) {
                updateScanInfoDialog.dismiss();

            }

            @Override
            public void commit(String name, String cardNo, String vin, String engineNo) {
                updateScanInfoDialog.dismiss();
            }
            @Override
            public void commit(String name, String ownerName, String engineNo, int type) {
                updateScanInfoDialog.dismiss();

            }

            @Override
            public void cancle() {
                updateScanInfoDialog.dismiss();

            }
        });

        updateScanInfoDialog.show();
    }

    private void showUpdateRegisteritionInfoDialog(int type,String owner, String  cardno,  String fdj,String vin) {
        // The constructor takes vin before fdj, the reverse of this method's parameter order.
        final UpdateScanInfoDialog updateScanInfoDialog = new UpdateScanInfoDialog(mContext, type,owner,cardno,vin,fdj);
        updateScanInfoDialog.setOnButtonClickListener(new UpdateScanInfoDialog.OnButtonClickListener() {
            @Override
            public void commit(String name, String cardId) {
                updateScanInfoDialog.dismiss();
            }

            @Override
            public void commit(String address, String beginTime, String endTime) {
                updateScanInfoDialog.dismiss();

            }

            @Override
            public void commit(String name, String cardNo, String vin, String engineNo) {
                updateScanInfoDialog.dismiss();
                // Maps the callback's name to owner and its engineNo to the fadongji slot for
                // confirmation type 2.
                showUpdateSure(2,"","",name,cardNo,vin,engineNo);
            }
            @Override
            public void commit(String name, String ownerName, String engineNo, int type) {
                updateScanInfoDialog.dismiss();
            }

            @Override
            public void cancle() {
                updateScanInfoDialog.dismiss();

            }
        });

        updateScanInfoDialog.show();
    }

    /**
     * One confirm dialog serves both edit flows: type 1 uses name and cardId with frontId, type 2
     * uses owner, cardNo, vin and fadongji with registerition. Any other type does nothing after
     * dismissing.
     */
    private void showUpdateSure(final int type, final String name, final String cardId, final String owner, final String cardNo, final String vin, final String fadongji) {
        final UpdateSureDialog updateSureDialog = new UpdateSureDialog(mContext);
        updateSureDialog.setOnButtonClickListener(new UpdateSureDialog.OnButtonClickListener() {
            @Override
            public void commit() {
                updateSureDialog.dismiss();
                if (type==1){
                        showLoadingDialog("正在修改身份证信息");
                        // The access token comes from the current account held by the presenter's
                        // realmHelper.
                        String token = mPresenter.realmHelper.getCurrentAccount().getAccess_token();
                        UpdateScanRequPO updateScanRequPO = new UpdateScanRequPO(token, frontId, cardId, name, 1);
                        mPresenter.updateInfo(updateScanRequPO);
                    // The labels change right after the request is sent and do not wait for
                    // updateResult, so a failure reported through showError leaves the new text on
                    // screen.
                    tvNameZheng.setText(name);
                    tvIdZheng.setText(cardId);

                }else if (type==2){
                        showLoadingDialog("正在修改行驶证信息");
                        String token = mPresenter.realmHelper.getCurrentAccount().getAccess_token();
                        // Sends the engine number (fadongji) before owner, cardNo and vin, keyed
                        // by the registerition id from the last upload.
                        UpdateScanRequPO updateScanRequPO = new UpdateScanRequPO(token, registerition, fadongji, owner, cardNo,vin, 2);
                        mPresenter.updateInfo(updateScanRequPO);
                    tvNameRegisterition.setText(owner);
                    tvDateRegisterition.setText(fadongji);
                    tvIdRegisterition.setText(cardNo);
                    tvVinRegisterition.setText(vin);
                }

            }

            @Override
            public void cancle() {
                updateSureDialog.dismiss();

            }
        });

        updateSureDialog.show();
    }

}
