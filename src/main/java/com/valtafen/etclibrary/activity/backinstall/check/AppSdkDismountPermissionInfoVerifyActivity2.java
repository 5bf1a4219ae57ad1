/*
 * Collects an identity document scan, a vehicle licence scan, a plate colour and an identity type,
 * then submits them together with the OBU number of the dismount application received through the
 * intent. All network work shares one requestCode field. Each request method sets it just before
 * sending, and onMessage and onRequestFailed read it to decide how to handle the reply, so only
 * one request should be in flight at a time. Startup loads identity types (1) and then plate
 * colours (2). Each photo passes through openCamera, launchCamera, onActivityResult and
 * uploadImage (0), and the OCR reply fills the number fields. The next button validates the inputs
 * and calls submitVerifyInfo (4), whose reply opens AppSdkEtcBackCheckActivity.
 */
package com.valtafen.etclibrary.activity.backinstall.check;

import static com.valtafen.etclibrary.StringCrypt.decrypt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.binding.DismountPermissionInfoVerifyBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkBackCheckInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拆卸授权信息核验
 */
public class AppSdkDismountPermissionInfoVerifyActivity2 extends AppSdkBaseActivity implements View.OnClickListener, View.OnFocusChangeListener, StringCallback {
    private DismountPermissionInfoVerifyBinding appSdkDismountPermissionInfoVerifyBinding;
    private IdCardTypeAdapter idCardTypeSelectAdapter;
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    private ArrayList<AppSdkIdentityTypesEntity> appSdkIdentityTypesEntities;
    private CardDotSelectMapDialog colorSelectDialog;
    /**
     * Photo file the camera writes to. launchCamera assigns it, onActivityResult uploads it, and
     * onMessage deletes it after a successful OCR reply.
     */
    private File file;
    /**
     * Content type handed to CameraActivity for the identity photo. initViews resets it, and so
     * does every identity type change that matches one of the listed type numbers.
     */
    private String idOcrContentType = decrypt("");
    /**
     * Activity request codes for startActivityForResult. They must stay distinct so
     * onActivityResult can tell the identity photo from the vehicle licence photo. They are
     * unrelated to the requestCode field.
     */
    public final static int ID_CARD_FRONT_REQUEST_CODE = 0x0;
    public final static int VEHICLE_LICENSE_REQUEST_CODE = 0x6f;
    /**
     * Marks which photo the pending upload belongs to. onActivityResult sets it before calling
     * uploadImage, and both uploadImage and onMessage case 0 read it to choose the endpoint and
     * the response class.
     */
    private String type;
    /**
     * Currently chosen identity type. It starts as a freshly constructed entity, is replaced by
     * the first server entry once the types load, and is then replaced by the user's choice.
     */
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;
    private CarColorAdapter carSelectColorAdapter;
    private ArrayList<AppSdkCarsColorEntity> colorEntities;
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    /**
     * Plate colour code taken from the selected colour entry. The value -1 means no colour has
     * been chosen and blocks submission. Codes 0 and 4 also fix the plate length that onViewClick
     * checks.
     */
    private int colorId = -1;
    /**
     * 拆卸申请信息
     */
    private AppSdkBackCheckInfoEntity sdkBackCheckInfoEntity;
    /**
     * Kind of network call in flight: 0 is the OCR upload, 1 identity types, 2 plate colours, 4
     * submission. Each request method overwrites it, so the request started last decides how any
     * reply is handled.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The binding must exist before the title bar and views are set up,
        // and the intent entity must be read before a submission can use its OBU number.
        appSdkDismountPermissionInfoVerifyBinding = DismountPermissionInfoVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(appSdkDismountPermissionInfoVerifyBinding.getRootView());
        sdkBackCheckInfoEntity = getIntent().getParcelableExtra(decrypt(""));
        initTitleBar();
        initViews();
        // Starts the network chain. The colour list is not requested here; the identity-type reply
        // handler or the failure handler requests it.
        requestIdCardTypes();
    }

    /**
     * Both number fields are filled from OCR replies in onMessage, and updateNextButton reads
     * their text.
     */
    private void disableInputEditing() {
        AppSdkUiUtils.disableEditing(appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber);
        AppSdkUiUtils.disableEditing(appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit);
    }

    private void initViews() {
        disableInputEditing();
        appSdkDismountPermissionInfoVerifyBinding.nextButton.setOnClickListener(this);
        // Hides the phone upload section, which this flow never fills.
        appSdkDismountPermissionInfoVerifyBinding.uploadRootPhoneAll.setVisibility(View.GONE);
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontRound.setOnClickListener(this);
        appSdkDismountPermissionInfoVerifyBinding.idCardTypeText.setOnClickListener(this);
        appSdkDismountPermissionInfoVerifyBinding.idCardTypeImage.setOnClickListener(this);
        appSdkDismountPermissionInfoVerifyBinding.idCardTypeLayout.setOnClickListener(this);
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setOnFocusChangeListener(this);
        // The adapters keep these list references. Replies clear and refill the lists and then
        // hand them back through setBanksBeans.
        appSdkIdentityTypesEntities = new ArrayList<>();
        appSdkIdentityTypesEntity = new AppSdkIdentityTypesEntity();
        idCardTypeSelectAdapter = new IdCardTypeAdapter(this, appSdkIdentityTypesEntities);
        idCardTypeSelectAdapter.setRecycleViewOnclickListener(idCardTypeSelectOnclickListener);
        appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehicleFrontRound.setOnClickListener(this);

        appSdkDismountPermissionInfoVerifyBinding.cardColorText.setOnClickListener(this);
        appSdkDismountPermissionInfoVerifyBinding.cardColorImage.setOnClickListener(this);
        appSdkDismountPermissionInfoVerifyBinding.etcSelectCardColorLayout.setOnClickListener(this);
        appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.setOnFocusChangeListener(this);
        colorEntities = new ArrayList<>();
        carSelectColorAdapter = new CarColorAdapter(this, colorEntities);
        carSelectColorAdapter.setRecycleViewOnclickListener(carSelectColorOnclickListener);
        idOcrContentType = decrypt("");
        appSdkDismountPermissionInfoVerifyBinding.idCardTypeText.setText(decrypt(""));
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageResource(R.mipmap.svw_icon_register_id_card_reverse_side);
    }

    /**
     * Clears the identity number, the camera title, the background and the error state after a
     * type change. It then reruns updateNextButton, which disables the next button because the
     * number is now empty.
     */
    private void resetIdCardInput() {
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setText("");
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardCameraTitle.setText(decrypt(""));
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardCameraTitle.setTextColor(Color.parseColor(decrypt("")));
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.ocrIdCardFront.setBackground(null);
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardErrorIcon.setVisibility(View.INVISIBLE);
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        updateNextButton();
    }


    /**
     * 证件号码和车牌号码都不为空时，下一步按钮才可点击
     */
    private void updateNextButton() {

        final String idCardNumber = appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.getText().toString().trim();
        String plateNumber = appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.getText().toString().
                trim().replace(" ", "");
        // Example: the number is filled but the plate edit holds only spaces. The plate becomes
        // empty after the spaces are removed, so the button is disabled. Scans and colour are not
        // checked here; onViewClick checks them.
        appSdkDismountPermissionInfoVerifyBinding.nextButton.setEnabled(!TextUtils.isEmpty(idCardNumber) && !TextUtils.isEmpty(plateNumber));
    }


    private void initTitleBar() {
        // Pushes the top bar down by the status bar height. The cast assumes the bar's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appSdkDismountPermissionInfoVerifyBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        appSdkDismountPermissionInfoVerifyBinding.topBar.setLayoutParams(layoutParams);
        appSdkDismountPermissionInfoVerifyBinding.topBar.getTitleButton().setText(decrypt(""));
        appSdkDismountPermissionInfoVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        appSdkDismountPermissionInfoVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // Branches on the id of the clicked view. The left title button closes the screen.
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            String idCardNumber = appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.getText().toString().trim();
            // Spaces are stripped because onMessage inserts one after the first character for
            // display. The one-character province prefix lives in a separate view and is prepended
            // here.
            String plateNumber = appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.getText().toString().trim().replace(" ", "");
            String plateNumAll = appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateFirst.getText().toString().trim() + plateNumber;

            // Both OCR results must exist, because their image ids go into the submission. Each
            // missing result shows a message and stops.
            if (appSdkOCRIDCardFront == null) {
                MessageHelper.getInstance().show(decrypt(""), this);
                return;
            }

            if (appSdkOCRDrivingLicenseFront == null) {
                MessageHelper.getInstance().show(decrypt(""), this);
                return;
            }

            // Only one identity type has its number matched against a pattern. A mismatch shows
            // the error icon, turns the field red and stops. Other types skip this check.
            if (decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
                if (!RegexUtils.isMatch(decrypt(""), idCardNumber)) {
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardErrorIcon.setVisibility(View.VISIBLE);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }
            }

            // No colour chosen yet, so the user is told and nothing is sent.
            if (colorId == -1) {
                MessageHelper.getInstance().show(decrypt(""), this);
                return;
            }

            // Example: prefix "Z" plus edit text "A 12345" gives "ZA12345", which is 7 characters.
            // That passes for code 0 and fails for code 4, which needs 8. Other colour codes have
            // no length check.
            if (colorId == 0) {
                if (plateNumAll.length() != 7) {
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.plateErrorIcon.setVisibility(View.VISIBLE);
                    return;
                }
            }

            if (colorId == 4) {
                if (plateNumAll.length() != 8) {
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.plateErrorIcon.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // Reached only after every check has passed. The reply lands in onMessage case 4.
            submitVerifyInfo(idCardNumber, plateNumAll);
        } else if (view.getId() == R.id.etclibrary_frame_id_card_front) {
            // Both photo buttons go through openCamera, which first requires an identity type and
            // camera permission.
            openCamera(ID_CARD_FRONT_REQUEST_CODE);
        } else if (view.getId() == R.id.etclibrary_flyt_vehiclelicense_front) {
            openCamera(VEHICLE_LICENSE_REQUEST_CODE);
        } else if (view.getId() == R.id.etclibrary_tv_register_etc_select_card_color || view.getId() == R.id.etclibrary_img_register_etc_select_card_color || view.getId() == R.id.ll_etc_select_card_color) {
            // The arrow icon points up while a dialog is open and turns back down on selection or
            // cancel.
            showCarColorDialog();
            appSdkDismountPermissionInfoVerifyBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            colorSelectDialog.dismiss();
            appSdkDismountPermissionInfoVerifyBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            appSdkBottomSelectDialog.dismiss();
            appSdkDismountPermissionInfoVerifyBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (view.getId() == R.id.tv_id_card_type || view.getId() == R.id.img_id_card_type || view.getId() == R.id.ll_id_card_type) {
            showIdCardTypeDialog();
            appSdkDismountPermissionInfoVerifyBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
        }

    }

    /**
     * 证件类型选择
     */
    private final ItemClickListener idCardTypeSelectOnclickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Reads the entry at the given position from the adapter's list, the same list that
            // onMessage case 1 fills.
            appSdkIdentityTypesEntity = idCardTypeSelectAdapter.getBanksBeans().get(position);

            appSdkDismountPermissionInfoVerifyBinding.idCardTypeText.setText(appSdkIdentityTypesEntity.getIdentityTypeName());
            appSdkBottomSelectDialog.dismiss();
            appSdkDismountPermissionInfoVerifyBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);

            String identityTypeNo = appSdkIdentityTypesEntity.getIdentityTypeNo();
            // A type change discards any identity OCR result and number, so a scan taken for the
            // old type cannot be submitted. Types matching none of the listed numbers keep the
            // previous photo, result and content type.
            if (identityTypeNo.equals(decrypt(""))) {
                idOcrContentType = decrypt("");
                appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageResource(R.mipmap.svw_icon_register_id_card_reverse_side);
                appSdkOCRIDCardFront = null;
                resetIdCardInput();
            } else if (identityTypeNo.equals(decrypt("")) || identityTypeNo.equals(decrypt("")) || identityTypeNo.equals(decrypt(""))) {
                idOcrContentType = decrypt("");
                appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageResource(R.mipmap.svw_icon_id_card_other_front);
                appSdkOCRIDCardFront = null;
                resetIdCardInput();
            }

        }

        @Override
        public void onItemBind(Object data) {

        }
    };


    private final ItemClickListener carSelectColorOnclickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The colour name is only displayed. The numeric code is what gets validated and
            // submitted.
            String plateColor = carSelectColorAdapter.getBanksBeans().get(position).getName();
            colorId = carSelectColorAdapter.getBanksBeans().get(position).getCode();

            appSdkDismountPermissionInfoVerifyBinding.cardColorText.setText(plateColor);

            colorSelectDialog.dismiss();
            appSdkDismountPermissionInfoVerifyBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
            // Refreshes the button once a colour is picked. The colour itself does not change its
            // state.
            updateNextButton();
        }

        @Override
        public void onItemBind(Object data) {

        }
    };


    /**
     * 选择证件类型弹窗
     */
    private void showIdCardTypeDialog() {

        // Builds a new dialog on each open around the shared adapter, so the list contents persist
        // across openings. It passes 0 where the colour dialog passes 200dp.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(idCardTypeSelectAdapter);
        appSdkBottomSelectDialog.setDialogTitle(decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> {
            appSdkBottomSelectDialog.dismiss();
        });
        appSdkBottomSelectDialog.show();
    }

    /**
     * 选择车辆颜色弹窗
     */
    private void showCarColorDialog() {
        // The size argument is 200dp converted to pixels for the screen's density.
        colorSelectDialog = new CardDotSelectMapDialog(this, SizeUtils.dp2px(200));
        colorSelectDialog.setAdapter(carSelectColorAdapter);
        colorSelectDialog.setDialogTitle(decrypt(""));
        colorSelectDialog.setOnCancelClickListener(() -> {
            colorSelectDialog.dismiss();
        });
        colorSelectDialog.show();
    }


    /**
     * 证件类型接口
     */
    private void requestIdCardTypes() {
        // Set before sending so that onMessage and onRequestFailed route the reply to case 1.
        requestCode = 1;
        // The request id is a random UUID string with every occurrence of a decrypted substring
        // removed. requestTime is the current time in whole seconds; for example, 12345678 ms
        // becomes 12345.
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        Map<String, String> biz = new HashMap<>();

        String interfaceCode = decrypt("");
        // Keeps the first interface code when EtcSdkSettings.getCachedStringL() equals a decrypted
        // value, and otherwise uses the alternative.
        interfaceCode = decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? interfaceCode : decrypt("");
        biz.put(decrypt(""), interfaceCode);
        JSONObject object = new JSONObject(biz);
        String url = EtcConstants.currentKey + decrypt("");
        ApiRequest apiRequest = new ApiRequest(object, url, this, requestId, requestTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 车辆颜色接口
     */
    private void requestCarColors() {
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        Map<String, String> biz = new HashMap<>();

        String interfaceCode = decrypt("");
        // Same choice as in requestIdCardTypes, but with the test negated: here the first code is
        // kept when the cached value does not match.
        interfaceCode = !decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? interfaceCode : decrypt("");
        biz.put(decrypt(""), interfaceCode);
        JSONObject object = new JSONObject(biz);
        String url = EtcConstants.currentKey + decrypt("");
        ApiRequest apiRequest = new ApiRequest(object, url, this, requestId, requestTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }


    /**
     * 提交申请
     */
    private void submitVerifyInfo(final String idCardNumber, final String plateNum) {
        // Request kind 4 routes the reply to the step that forwards to AppSdkEtcBackCheckActivity.
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        Map<String, String> biz = new HashMap<>();
        // The body is one flat JSON object. It holds the OBU number from the intent entity, the
        // full plate, the colour code as text, both OCR image ids, a fixed value, the identity
        // type number, the identity number and the device id.
        biz.put(decrypt(""), sdkBackCheckInfoEntity.getObuNo());
        biz.put(decrypt(""), plateNum);
        biz.put(decrypt(""), colorId + "");
        biz.put(decrypt(""), appSdkOCRIDCardFront.getImgId());
        biz.put(decrypt(""), decrypt(""));
        biz.put(decrypt(""), appSdkOCRDrivingLicenseFront.getImgId());
        biz.put(decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
        biz.put(decrypt(""), idCardNumber);
        biz.put(decrypt(""), EtcSdkSettings.getDeviceId());
        JSONObject object = new JSONObject(biz);
        String url = EtcConstants.currentKey + decrypt("");
        ApiRequest apiRequest = new ApiRequest(object, url, this, requestId, requestTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }


    /**
     * 图片识别
     */
    private void uploadImage(File file) throws FileNotFoundException {
        // Skips the upload only when the pending photo is the identity one and no identity type
        // object exists, because that branch needs the type number.
        if (decrypt("").equals(type) && appSdkIdentityTypesEntity == null)
            return;

        requestCode = 0;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        RequestParams params = new RequestParams();
        params.put(decrypt(""), file);
        // Forces a multipart body and adds the file plus two fixed fields. The identity branch
        // also sends the type number and posts to a different endpoint from the licence branch.
        params.setForceMultipartEntityContentType(true);
        params.put(decrypt(""), decrypt(""));
        params.put(decrypt(""), decrypt(""));

        String url;
        if (decrypt("").equals(type)) {
            params.put(decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
            url = EtcConstants.currentKey + decrypt("");
        } else {
            url = EtcConstants.currentKey + decrypt("");
        }

        ApiRequest apiRequest = new ApiRequest(params, url, this, requestId, requestTime);
        apiRequest.setInterfaceCode(this);
        // Sent as a form rather than as JSON, unlike the other requests. The reply arrives in
        // onMessage case 0.
        apiRequest.executeForm();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture does nothing. On success the result intent must carry the photo path
        // extra.
        if (resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at half width and half height for the preview only; for example, 4000x3000
            // becomes 2000x1500. The full-size file is what gets uploaded.
            options.inSampleSize = 2;
            String filePath = data.getStringExtra(decrypt(""));
            Bitmap photo = BitmapFactory.decodeFile(filePath, options);
            switch (requestCode) {
                case ID_CARD_FRONT_REQUEST_CODE:
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardCameraTitle.setText(decrypt(""));
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardCameraTitle.setTextColor(Color.WHITE);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageBitmap(photo);
                    // Must be set before uploadImage, which reads it to pick the endpoint, and
                    // before the reply reaches onMessage.
                    type = decrypt("");
                    try {
                        // Uploads the file chosen in launchCamera, not the filePath read from the
                        // result.
                        uploadImage(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.ocrIdCardFront.setBackgroundColor(Color.parseColor(decrypt("")));
                    break;
                case VEHICLE_LICENSE_REQUEST_CODE:
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehicleFrontTitle.setText(decrypt(""));
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehicleFrontTitle.setTextColor(Color.WHITE);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehicleFrontImage.setImageBitmap(photo);
                    type = decrypt("");
                    try {
                        uploadImage(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.ocrVehicleFront.setBackgroundColor(Color.parseColor(decrypt("")));
                    break;
            }
            // Refreshes the button right away, although the number fields change only when the OCR
            // reply arrives.
            updateNextButton();
        }
    }

    public void openCamera(final int requestCode) {
        // Blocks the camera until an identity type with a non-empty number exists, because both
        // the camera content type and the identity upload depend on it.
        if (appSdkIdentityTypesEntity == null || TextUtils.isEmpty(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            MessageHelper.getInstance().show(decrypt(""), this);
            return;
        }

        SdkApplication application = SdkApplication.getInstance();
        // Uses a permission handler registered on the application when one is present. Its
        // callback launches the camera only on a true result; a false result does nothing here.
        if (application.mPermissionHandler != null) {
            application.mPermissionHandler.onRequestPermission(new String[]{decrypt("")},
                    getString(R.string.permission_camera_rationale_message), this, (securityStringUtils) -> {
                        // 权限检查通过后，启动相机
                        if (securityStringUtils) {
                            launchCamera(requestCode);
                        }
                    });
        } else {
            // 未设置权限处理器时，自行申请相机权限
            requestCameraPermission(requestCode);
        }
    }

    /**
     * 启动相机拍照
     */
    private void launchCamera(final int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        // Each case points the file at a path under the app's internal files directory and passes
        // that path to CameraActivity. It then waits for the result under the same request code.
        // Only the identity case also passes idOcrContentType, and any other code starts nothing.
        switch (requestCode) {
            case ID_CARD_FRONT_REQUEST_CODE: // 证件照
                file = new File(PathUtils.getInternalAppFilesPath() + decrypt(""));
                intent.putExtra(decrypt(""), idOcrContentType);
                intent.putExtra(decrypt(""), file.getAbsolutePath());
                startActivityForResult(intent, requestCode);
                break;
            case VEHICLE_LICENSE_REQUEST_CODE: //行驶证照片
                file = new File(PathUtils.getInternalAppFilesPath() + decrypt(""));
                intent.putExtra(decrypt(""), file.getAbsolutePath());
                intent.putExtra(decrypt(""), decrypt(""));
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    /**
     * 请求相机权限
     *
     * @param cameraRequestCode 相机请求码
     */
    private void requestCameraPermission(final int cameraRequestCode) {
        // A grant launches the camera. A denial shows the settings dialog only when some
        // permission is denied forever; otherwise nothing happens. The rationale callback shows an
        // explanation dialog and hands it the continuation.
        PermissionUtils.permission(decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                launchCamera(cameraRequestCode);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                }
            }

        }).rationale((activity, shouldRequest) -> {
            AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message);
        }).request();
    }

    @Override
    public void onRequestFailed(int resultCode, String msg) {
        // A failed identity-type call still starts the colour call, so the colour dialog can be
        // filled. Failures of any other kind only show the message.
        if (requestCode == 1)
            requestCarColors();
        MessageHelper.getInstance().show(msg, this);
    }

    @Override
    public void onMessage(String json) {
        // Dispatches on the kind of request started last, not on the content of the reply.
        switch (requestCode) {
            case 0:
                // onActivityResult sets type before starting the upload, so it is non-null for an
                // upload reply.
                if (type.equals(decrypt(""))) {
                    appSdkOCRIDCardFront = GsonUtils.fromJson(json, AppSdkOCRIDCardFront.class);
                    // Puts the OCR number into the field and clears any earlier error styling.
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getIdNum());
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardErrorIcon.setVisibility(View.INVISIBLE);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
                } else if (type.equals(decrypt(""))) {
                    appSdkOCRDrivingLicenseFront = GsonUtils.fromJson(json, AppSdkOCRDrivingLicenseFront.class);
                    String plateNum = appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getPlateNum();

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.getLayoutParams();
                    // Gives the plate edit an 8dp right margin once a licence reply arrives.
                    layoutParams.rightMargin = SizeUtils.dp2px(8);

                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.setLayoutParams(layoutParams);
                    // Splits the plate for display: the first character goes to the prefix view,
                    // and the rest goes into the edit with a space after its first character. For
                    // example, "ZA12345" gives prefix "Z" and edit text "A 12345".
                    if (!TextUtils.isEmpty(plateNum)) {
                        String plateNumProvice = plateNum.substring(0, 1);
                        plateNum = plateNum.substring(1);
                        StringBuilder builder = new StringBuilder(plateNum);
                        builder.insert(1, " ");
                        appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateFirst.setText(plateNumProvice);
                        appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.setText(builder.toString());
                    } else {
                        MessageHelper.getInstance().show(decrypt(""), this);
                    }
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.plateErrorIcon.setVisibility(View.INVISIBLE);
                }
                // Deletes the photo only after a successful reply. After a failed upload the file
                // stays on disk.
                FileUtils.delete(file);
                updateNextButton();
                break;
            case 1:
                // Requests colours before parsing, so the chain continues even if parsing throws.
                // This also switches requestCode to 2 straight away.
                requestCarColors();
                try {
                    appSdkIdentityTypesEntities.clear();
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        String result = array.getString(i);
                        appSdkIdentityTypesEntities.add(GsonUtils.fromJson(result, AppSdkIdentityTypesEntity.class));
                    }

                    // Defaults to the first returned type, so the reply must hold at least one
                    // entry. get(0) on an empty list throws an IndexOutOfBoundsException, which
                    // the JSONException catch does not handle.
                    appSdkIdentityTypesEntity = appSdkIdentityTypesEntities.get(0);
                    appSdkDismountPermissionInfoVerifyBinding.idCardTypeText.setText(appSdkIdentityTypesEntity.getIdentityTypeName());
                    idCardTypeSelectAdapter.setBanksBeans(appSdkIdentityTypesEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    colorEntities.clear();
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        String result = array.getString(i);
                        colorEntities.add(GsonUtils.fromJson(result, AppSdkCarsColorEntity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so entries parsed before a JSONException still reach the
                // adapter.
                carSelectColorAdapter.setBanksBeans(colorEntities);
                break;
            case 4:
                // Tags the entity with an activation type and forwards it. This screen is not
                // finished, so pressing back returns here.
                sdkBackCheckInfoEntity.setToActivateType(decrypt(""));
                startActivity(new Intent(this, AppSdkEtcBackCheckActivity.class).putExtra(decrypt(""), sdkBackCheckInfoEntity));
                break;
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
