/*
 * Runs an identity check screen: the user picks an ID type and photographs both sides of an ID
 * card, the server's OCR replies fill the form, and a registration request is then sent. onCreate
 * inflates the binding, reads the intent extras, wires the listeners and fetches the ID type list.
 * Camera request codes 999 (front) and 888 (back) flow from openCamera through startCameraActivity
 * to onActivityResult, which uploads the captured file, and onMessage parses the reply. Each of
 * the three network methods sets the shared requestCode field before sending, and onMessage
 * branches on it, so a reply is handled as whichever request last set it. updateSubmitButton keeps
 * the next button disabled until all three text fields and both OCR results are present.
 */
package com.valtafen.etclibrary.activity.agentdriver.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.binding.AppSdkAgentRealCheckBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the listener for clicks, focus changes, text edits, adapter item clicks
 * and network replies, so every callback below shares the fields declared here.
 */
public class AppSdkAgentRealCheckActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ItemClickListener, StringCallback {

    /**
     * Capture target for the current photo: startCameraActivity sets it, onActivityResult uploads
     * it, and the OCR reply in onMessage deletes it, so only one capture can be in flight at a
     * time.
     */
    private File file;
    /**
     * The same list instance is handed to the adapter in bindListeners and refilled in place when
     * the ID type reply arrives.
     */
    private ArrayList<AppSdkIdentityTypesEntity> appSdkIdentityTypesEntities;

    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    private IdCardTypeAdapter idCardTypeSelectAdapter;
    /**
     * Identity type number sent on submit; it defaults to the first loaded entry and is replaced
     * when the user picks a row.
     */
    private String identityType;

    private AppSdkAgentRealCheckBinding activityAppSdkRegisterEtcBinding;

    private Typeface textTypeface;
    private Typeface hintTypeface;

    //识别成功后的回调对象
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    /**
     * Both OCR results must be non-null before the confirm dialog can open, and submitRegistration
     * dereferences them without further checks.
     */
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;

    /**
     * Tells onMessage how to parse a reply: 0 for an image upload, 1 for the registration submit,
     * 3 for the ID type list; any other value is ignored.
     */
    private int requestCode;
    private KeyPair keyPair;
    /**
     * Set just before each upload and read back in onMessage to decide whether the reply is a
     * front or back OCR result.
     */
    private String side;

    private String vehicleNo;
    private String obuIdContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcBinding = AppSdkAgentRealCheckBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcBinding.getRootView());
        // initData must run before bindListeners, because the adapter is built around the list
        // that initData creates.
        initData();//获取数据
        bindListeners();
        initTitleBar();
        requestIdentityTypes();
        // The typefaces are assigned after the listeners are bound, so updateSubmitButton applies
        // null typefaces if a text change reaches it before this point.
        hintTypeface = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        textTypeface = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
    }

    /**
     * 获取入口传入的数据
     */
    private void initData() {
        // Both extras are looked up under keys produced by StringCrypt.decrypt; a missing extra
        // leaves the field null.
        vehicleNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        obuIdContent = getIntent().getStringExtra(StringCrypt.decrypt(""));
        appSdkIdentityTypesEntities = new ArrayList<>();
    }

    /**
     * 绑定视图监听
     */
    private void bindListeners() {
        activityAppSdkRegisterEtcBinding.btnNext.setOnClickListener(this);

        activityAppSdkRegisterEtcBinding.frameIdCardFront.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.frameIdCardBack.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.tvIdCardType.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.imgIdCardType.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.llIdCardType.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.etUserIdCardNumber.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.etUserIdCardName.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.etUserIdCardAddress.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.etUserIdCardName.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setOnFocusChangeListener(this);

        AppSdkUiUtils.setHintWithSize(activityAppSdkRegisterEtcBinding.etUserIdCardNumber, StringCrypt.decrypt(""), 14);
        idCardTypeSelectAdapter = new IdCardTypeAdapter(this, appSdkIdentityTypesEntities);
        idCardTypeSelectAdapter.setRecycleViewOnclickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        // For the number and name fields, any focus change, gained or lost, clears the error text
        // and restores the default background set by a failed validation.
        if (viewId == R.id.etclibrary_et_user_id_card_number) {
            activityAppSdkRegisterEtcBinding.tvUserIdCardNumberErrorText.setText("");
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));

        } else if (viewId == R.id.etclibrary_et_user_id_card_name) {
            activityAppSdkRegisterEtcBinding.tvUserIdCardNameErrorText.setText("");
            activityAppSdkRegisterEtcBinding.etUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));

        } else if (viewId == R.id.etclibrary_et_user_id_card_address) {
            // The address field is editable only while focused: gaining focus restores a key
            // listener, shows the soft keyboard and disables ellipsizing so the whole text is
            // visible.
            if (hasFocus) {
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setEllipsize(null);
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                // The cursor goes to the trimmed length, so for "abc  " it lands at 3, before the
                // trailing spaces.
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setSelection(activityAppSdkRegisterEtcBinding.etUserIdCardAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(AppSdkAgentRealCheckActivity.this);
            } else {
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setEllipsize(TextUtils.TruncateAt.END);
                // A null key listener stops keyboard input, and the end ellipsis shortens long
                // addresses while the field is not being edited.
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setKeyListener(null);
            }
        }
    }

    /**
     * 标题栏初始化
     */
    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcBinding.topBar.getLayoutParams();
        // The top margin equals the status bar height, which pushes the custom title bar below the
        // status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkRegisterEtcBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button routes through this activity's click handling, where the leftButton id
        // finishes the screen.
        activityAppSdkRegisterEtcBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // Both values are read and trimmed before branching, so validation below sees text without
        // leading or trailing spaces.
        String idCardNumber = activityAppSdkRegisterEtcBinding.etUserIdCardNumber.getText().toString().trim();
        String idCardName = activityAppSdkRegisterEtcBinding.etUserIdCardName.getText().toString().trim();

        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus fires onFocusChange, which resets the error state before validation
            // may set it again.
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.clearFocus();
            activityAppSdkRegisterEtcBinding.etUserIdCardName.clearFocus();
            activityAppSdkRegisterEtcBinding.etUserIdCardAddress.clearFocus();

            // Only the first failing check is shown: a bad number stops the name check, and both
            // regex patterns come from StringCrypt.decrypt.
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), idCardNumber)) {
                activityAppSdkRegisterEtcBinding.tvUserIdCardNumberErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
            } else if (!RegexUtils.isMatch(StringCrypt.decrypt(""), idCardName)) {
                activityAppSdkRegisterEtcBinding.tvUserIdCardNameErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.etUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
            } else {
                // Even with valid text, submitting needs both OCR results; a missing front or back
                // shows a message through MessageHelper instead of the confirm dialog.
                if (appSdkOCRIDCardFront == null) {
                    MessageHelper.getInstance().showLoading(StringCrypt.decrypt(""), this);
                } else if (appSdkOCRIDCardBack == null) {
                    MessageHelper.getInstance().showLoading(StringCrypt.decrypt(""), this);
                } else {
                    showConfirmDialog();
                }
            }

        } else if (view.getId() == R.id.etclibrary_frame_id_card_front) {
            // 999 marks the front side and 888 the back; the same codes select the file and extras
            // in startCameraActivity and the branch in onActivityResult.
            openCamera(999);
        } else if (view.getId() == R.id.etclibrary_frame_id_card_back) {
            openCamera(888);
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            // Puts the type selector's arrow back to pointing down when a click with this cancel
            // id reaches the listener.
            activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (view.getId() == R.id.tv_id_card_type || view.getId() == R.id.img_id_card_type || view.getId() == R.id.ll_id_card_type) {
            showIdCardTypeDialog();
            // The arrow points up while the selection dialog is open; onItemClick sets it back
            // down after a choice.
            activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_up);
        }
    }

    /**
     * 证件类型选择弹窗
     */
    private void showIdCardTypeDialog() {
        // A new dialog is built on each open around the shared adapter, so it always shows the
        // latest loaded ID types; its height is 200 dp converted to pixels.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(AppSdkAgentRealCheckActivity.this, SizeUtils.dp2px(200));
        appSdkBottomSelectDialog.setAdapter(idCardTypeSelectAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(new CardDotSelectMapDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                appSdkBottomSelectDialog.dismiss();
            }
        });
        appSdkBottomSelectDialog.show();
    }

    /**
     * 确认弹窗
     */
    private void showConfirmDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));

        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });

        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                // The request is sent before the dialog is dismissed; its reply reaches onMessage
                // under requestCode 1.
                submitRegistration();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 请求证件类型数据集合接口
     */
    private void requestIdentityTypes() {
        // Code 3 makes onMessage parse the reply as a JSON array of identity types.
        requestCode = 3;
        // Each request gets a fresh random UUID string, with the decrypted substring removed, as
        // its terminal sequence.
        String terminalSeq = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Whole seconds since the epoch, e.g. 12345678 ms becomes 12345 after integer division.
        long dateTime = TimeUtils.getNowMills() / 1000;

        // The ID type query sends an empty JSON body; the endpoint is the fallbackKey prefix plus
        // a decrypted path.
        Map<String, Object> params = new HashMap<>();
        ApiRequest request = new ApiRequest(new JSONObject(params)
                , EtcConstants.fallbackKey + StringCrypt.decrypt("")
                , this, terminalSeq, dateTime);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    /**
     * 上传身份证照片接口
     */
    private void uploadIdCardImage(File file, String faceStatus) throws FileNotFoundException {
        // Code 0 routes the reply to the OCR branch of onMessage, which then reads the side field
        // to pick front or back.
        requestCode = 0;
        String terminalSeq = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long dateTime = TimeUtils.getNowMills() / 1000;

        RequestParams params = new RequestParams();
        // loopj's RequestParams.put with a File throws FileNotFoundException when the file is
        // missing; the requestCode has already been set to 0 by then.
        params.put(StringCrypt.decrypt(""), file);
        // Forcing multipart keeps the form multipart, so the image travels alongside the side
        // value.
        params.setForceMultipartEntityContentType(true);
        params.put(StringCrypt.decrypt(""), faceStatus);

        ApiRequest request = new ApiRequest(params
                , EtcConstants.fallbackKey + StringCrypt.decrypt("")
                , this, terminalSeq, dateTime);
        request.setInterfaceCode(this);
        request.executeForm();
    }

    /**
     * 提交注册
     */
    private void submitRegistration() {
        // Code 1 makes onMessage treat the reply as a finished registration and close the screen.
        requestCode = 1;
        String terminalSeq = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long dateTime = TimeUtils.getNowMills() / 1000;

        Map<String, Object> params = new HashMap<>();
        // The body combines cached SDK settings, the selected type, the trimmed form text and
        // fields taken from the front OCR result.
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());

        params.put(StringCrypt.decrypt(""), identityType);
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.etUserIdCardNumber.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.etUserIdCardName.getText().toString().trim());

        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getCardInfo().getIssueDate());
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getCardInfo().getValidUntil());
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextC());
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getCardInfo().getGender());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.etUserIdCardAddress.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImage());
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardBack.getImage());

        ApiRequest request = new ApiRequest(new JSONObject(params)
                , EtcConstants.fallbackKey + StringCrypt.decrypt("")
                , this, terminalSeq, dateTime);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void onItemBind(Object o) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The row is read from the adapter's own list at the clicked position, and the same entry
        // supplies both the shown name and the stored type number.
        activityAppSdkRegisterEtcBinding.tvIdCardType.setText(idCardTypeSelectAdapter.getBanksBeans().get(position).getIdentityTypeName());
        identityType = idCardTypeSelectAdapter.getBanksBeans().get(position).getIdentityTypeNo();
        activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode parameter here is the camera code (888 or 999), which shadows the field
        // that tracks network requests.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 2 halves each dimension for the preview, e.g. a 2000x1200 photo
            // decodes to 1000x600, a quarter of the pixels.
            options.inSampleSize = 2;
            // The preview is decoded from a path returned in the result intent, while the upload
            // below sends the file field set in startCameraActivity.
            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra(StringCrypt.decrypt("")), options);
            if (requestCode == 888) {
                activityAppSdkRegisterEtcBinding.tvIdCardCameraBack.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.tvIdCardCameraBack.setTextColor(Color.WHITE);
                activityAppSdkRegisterEtcBinding.imgIdCardBack.setImageBitmap(bitmap);

                side = StringCrypt.decrypt("");
                // If the file cannot be found, the stack trace is printed, no upload is sent, and
                // the UI below still changes to its captured state.
                try {
                    uploadIdCardImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkRegisterEtcBinding.llOcrIdCardBack.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));

            } else if (requestCode == 999) {
                activityAppSdkRegisterEtcBinding.tvIdCardCameraFront.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.tvIdCardCameraFront.setTextColor(Color.WHITE);
                activityAppSdkRegisterEtcBinding.imgIdCardFront.setImageBitmap(bitmap);

                side = StringCrypt.decrypt("");
                try {
                    uploadIdCardImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkRegisterEtcBinding.llOcrIdCardFront.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            }
            // The upload is asynchronous, so this call still sees the old OCR state; the button
            // turns on only after onMessage stores the result.
            updateSubmitButton();
        }
    }

    /**
     * 身份证正反照拍照
     */
    public void openCamera(int requestCode) {
        // When the host application supplies a permission handler, the request is delegated to it
        // with the rationale text, and the camera opens only on a grant.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")}, getString(R.string.permission_camera_rationale_message), this, granted -> {
                if (granted) {
                    startCameraActivity(requestCode);
                }
            });
        } else {
            // Without a host handler, the permission is requested through PermissionUtils.
            requestCameraPermission(requestCode);
        }
    }

    private void startCameraActivity(int requestCode) {
        Intent intent = new Intent(AppSdkAgentRealCheckActivity.this, CameraActivity.class);
        // Each side gets its own file under the internal app files directory, and its absolute
        // path is passed so the camera screen saves the photo there.
        if (requestCode == 888) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        } else if (requestCode == 999) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        }
        // The same request code comes back to onActivityResult, which uses it to tell front from
        // back.
        startActivityForResult(intent, requestCode);
    }

    private void requestCameraPermission(int requestCode) {
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                startCameraActivity(requestCode);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Only a permanent denial shows the settings dialog; an ordinary denial does
                // nothing, and the user can tap the frame again.
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                }
            }
        }).rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message)).request();
    }

    @Override
    public void onRequestFailed(int requestCode, String desc) {
        // A failure of any request shows its description through MessageHelper and leaves
        // requestCode and the form state unchanged.
        MessageHelper.getInstance().showLoading(desc, this);
    }

    @Override
    public void onMessage(String response) {
        switch (requestCode) {
            case 0:
                // Setting the three fields from the front OCR result fires the text watchers, so
                // they refresh the button state too.
                if (side.equals(StringCrypt.decrypt(""))) {
                    appSdkOCRIDCardFront = GsonUtils.fromJson(response, AppSdkOCRIDCardFront.class);
                    activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setText(appSdkOCRIDCardFront.getCardInfo().getIdNumber());
                    activityAppSdkRegisterEtcBinding.etUserIdCardName.setText(appSdkOCRIDCardFront.getCardInfo().getName());
                    activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setText(appSdkOCRIDCardFront.getCardInfo().getAddress());
                } else if (side.equals(StringCrypt.decrypt(""))) {
                    appSdkOCRIDCardBack = GsonUtils.fromJson(response, AppSdkOCRIDCardBack.class);
                }
                // The captured file is deleted once its OCR reply arrives, whichever side it was.
                FileUtils.delete(file);
                updateSubmitButton();
                break;
            case 1:
                // After a successful registration, the message handler is cleared before the
                // screen closes.
                MessageHelper.getInstance().setHandler((Handler) null);
                finish();
                break;
            case 3://请求身份类型
                try {
                    // The list is cleared first, so a reload replaces entries rather than
                    // appending; if parsing fails midway, it keeps the entries parsed so far.
                    appSdkIdentityTypesEntities.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is read back as a string and mapped with Gson into an
                        // identity type entity.
                        appSdkIdentityTypesEntities.add(GsonUtils.fromJson(jsonArray.getString(i), AppSdkIdentityTypesEntity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                idCardTypeSelectAdapter.setBanksBeans(appSdkIdentityTypesEntities);
                // With an empty list, identityType keeps its previous value, which is null if
                // nothing was loaded before.
                if (appSdkIdentityTypesEntities.size() != 0) {
                    identityType = appSdkIdentityTypesEntities.get(0).getIdentityTypeNo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit in the number, name or address field re-evaluates the next button.
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // After any edit in any watched field, both the name and the address fields are passed
        // through applyDigitFormat.
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.etUserIdCardName, this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.etUserIdCardAddress, this);
    }

    /**
     * 根据输入内容和识别结果更新下一步按钮状态
     */
    private void updateSubmitButton() {
        String idCardNumber = activityAppSdkRegisterEtcBinding.etUserIdCardNumber.getText().toString().trim();
        String idCardName = activityAppSdkRegisterEtcBinding.etUserIdCardName.getText().toString().trim();
        String idCardAddress = activityAppSdkRegisterEtcBinding.etUserIdCardAddress.getText().toString().trim();
        // All five conditions must hold, e.g. filled text with only the front scanned keeps the
        // button disabled.
        activityAppSdkRegisterEtcBinding.btnNext.setEnabled(!TextUtils.isEmpty(idCardNumber)
                && !TextUtils.isEmpty(idCardName)
                && !TextUtils.isEmpty(idCardAddress)
                && appSdkOCRIDCardFront != null
                && appSdkOCRIDCardBack != null);
        // An empty number field shows the hint typeface, and a filled one switches to the text
        // typeface.
        if (TextUtils.isEmpty(idCardNumber)) {
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setTypeface(hintTypeface);
        } else {
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setTypeface(textTypeface);
        }
    }
}
