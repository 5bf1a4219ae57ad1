/*
 * A bottom-sheet dialog for booking car maintenance that collects a car, a time slot, one service
 * type with optional free text, a store choice, and the contact name and phone, then hands them to
 * a listener. The constructor builds every view once through initView. Callers then fill it with
 * the setters: car, service list, then either recommended stores or one designated store, then
 * name and phone. Each input change re-runs checkEnable to toggle the commit button. The debounced
 * commit handler re-validates the fields, builds the store id list for the active store mode and
 * calls OnCommitClickListener.onCommit.
 */
package com.seldenia.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClickUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.seldenia.base.R;
import com.seldenia.base.adapter.RecommendStoreGvAdapter;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.bean.GetCarListResult;
import com.seldenia.base.bean.MaintenanceResult;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ToastUtil;
import com.seldenia.base.util.mobclick.MobclickPoint;
import com.seldenia.base.widget.FixedGridView;
import com.seldenia.base.widget.LabelItem;
import com.therouter.TheRouter;
import com.wheelpicker.DataPicker;
import com.wheelpicker.DateWheelPicker;
import com.wheelpicker.IDateTimePicker;
import com.wheelpicker.OnDatePickListener;
import com.wheelpicker.PickOption;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MaintenanceAppointmentDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private TextView tvCarNumberValue;
    private TextView tvCarBrandValue;
    /**
     * Selected car; set through setBookingCarInfo and passed unchanged to onCommit, may be null.
     */
    private GetCarListResult.DataBean bookingCarInfo;
    private TextView tvTimeValue;
    private FrameLayout dateContainer;
    private DateWheelPicker picker;
    /**
     * Raw picked time as year-month-day hour:minute without zero padding; stays null until the
     * picker reports a value or the date panel is closed.
     */
    private String bookingTime;
    private LinearLayout llServiceDemand;
    private TextView tvSelectServiceDemand;
    private FlexboxLayout serviceDemandFlow;
    /**
     * The single chosen service label; null until a label is tapped, and commit is blocked while
     * it is null.
     */
    private ConfigInfo bookingService;
    private FrameLayout flOtherServiceDemand;
    private EditText etOtherServiceDemand;
    private TextView tvOtherServiceDemandCount;
    private LinearLayout llRecommand;
    private FixedGridView gvRecommendStore;
    private LinearLayout llDesignated;
    private TextView tvDesignStore;
    private TextView tvPhoneNumber;
    private EditText tvName;
    private TextView tvMaintenanceAppointmentCommit;
    private List<MaintenanceResult.DataDTO.DataListDTO> recommendData;
    /**
     * True after setRecommendData, false after setStoreData; whichever ran last decides which ids
     * go to onCommit.
     */
    private boolean isRecommend = false;
    private OnCommitClickListener onCommitClickListener;
    private String name = "";
    /**
     * Raw phone from setNamePhoneData; this, not the text shown in tvPhoneNumber, is what onCommit
     * receives.
     */
    private String phone = "";
    private String storeName;
    private int storeId;

    public MaintenanceAppointmentDialog(Context context) {
        this(context, R.style.BottomSheetDialogStyle);
    }

    /**
     * The view is inflated and wired before setContentView, so every setter can be called right
     * after construction, before show().
     */
    public MaintenanceAppointmentDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_maintenance_appointment, null);
        initView(inflate);
        super.setContentView(inflate);
    }

    private void initView(View view) {
        ImageView ivQrCode = view.findViewById(R.id.ivQrCode);
        tvCarNumberValue = view.findViewById(R.id.tvCarNumberValue);
        tvCarBrandValue = view.findViewById(R.id.tvCarBrandValue);
        tvTimeValue = view.findViewById(R.id.tvTimeValue);
        dateContainer = view.findViewById(R.id.dateContainer);
        // The picker spans from the current year to one year ahead, with a 30 day window and hours
        // 9 to 19.
        PickOption option = PickOption.getPickDefaultOptionBuilder(mContext).setDateWitchVisible(62)
                .setAheadYears(0)
                .setAfterYears(1)
                .setDurationDays(30)
                .setMaxHour(19)
                .setMinHour(9).build();
        Date date = new Date();
        // The picker starts three days ahead: 3*24*60*60*1000 = 259,200,000 ms, which still fits
        // in an int, so the product cannot overflow.
        date.setTime(date.getTime() + 3 * 24 * 60 * 60 * 1000);
        picker = (DateWheelPicker) DataPicker.pickDateWithoutDialog(mContext, date, option, new OnDatePickListener() {
            @Override
            public void onDatePicked(IDateTimePicker picker) {
                // Minutes are not zero padded, so minute 0 yields ":0"; the display branch below
                // appends "0" to show ":00", while ":30" is shown as is. bookingTime itself keeps
                // the unpadded form.
                bookingTime = String.format(Locale.getDefault(), "%d-%d-%d %d:%d", picker.getSelectedYear(),
                        picker.getSelectedMonth() + 1, picker.getSelectedDay(), picker.getSelectedHour(),
                        picker.getSelectedMinute());
                if (bookingTime.substring(bookingTime.length() - 2).equals("30")) {
                    tvTimeValue.setText(bookingTime);
                } else {
                    tvTimeValue.setText(bookingTime + "0");
                }
                tvTimeValue.setTextColor(0xFF333333);
                tvMaintenanceAppointmentCommit.setEnabled(checkEnable());
            }
        }).asView();
        tvCarNumberValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the car picker with request code 100; mContext must be an Activity or this
                // cast throws ClassCastException.
                TheRouter.build("/select/car").navigation((Activity) mContext, 100);
            }
        });
        dateContainer.addView(picker);
        // The date wheel starts hidden and is toggled by tapping tvTimeValue.
        dateContainer.setVisibility(View.GONE);

        llServiceDemand = view.findViewById(R.id.llServiceDemand);
        tvSelectServiceDemand = view.findViewById(R.id.tvSelectServiceDemand);
        serviceDemandFlow = view.findViewById(R.id.serviceDemandFlow);
        flOtherServiceDemand = view.findViewById(R.id.flOtherServiceDemand);
        etOtherServiceDemand = view.findViewById(R.id.etOtherServiceDemand);
        tvOtherServiceDemandCount = view.findViewById(R.id.tvOtherServiceDemandCount);
        llServiceDemand.setVisibility(View.GONE);
        flOtherServiceDemand.setVisibility(View.GONE);

        etOtherServiceDemand.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's next or unspecified action by hiding the keyboard and
                // collapsing the service panel; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String serviceDemand = etOtherServiceDemand.getText().toString().trim();
                    llServiceDemand.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        etOtherServiceDemand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // Shows the typed length against 50, for example "12/50".
                tvOtherServiceDemandCount.setText(String.format(Locale.getDefault(), "%d/%d", length, 50));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing matters because checkEnable requires this text whenever the "other" field
                // is visible.
                tvMaintenanceAppointmentCommit.setEnabled(checkEnable());
            }
        });

        llRecommand = view.findViewById(R.id.llRecommand);
        gvRecommendStore = view.findViewById(R.id.gvRecommendStore);
        llDesignated = view.findViewById(R.id.llDesignated);
        tvDesignStore = view.findViewById(R.id.tvDesignStore);
        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
        tvName = view.findViewById(R.id.tvName);
        tvMaintenanceAppointmentCommit = view.findViewById(R.id.tvMaintenanceAppointmentCommit);

        ivQrCode.setOnClickListener(this);
        tvTimeValue.setOnClickListener(this);
        tvSelectServiceDemand.setOnClickListener(this);

        // Repeated taps within the debounce window are ignored, so one tap yields at most one
        // onCommit.
        ClickUtils.applySingleDebouncing(tvMaintenanceAppointmentCommit, v -> {
            MobclickPoint.INSTANCE.make("M SATION_RESERVATION_11200030",null);

            // The checks run in order name, phone, time, service; the first one that fails shows
            // its toast and stops the commit. The "other" text is not checked here, only in
            // checkEnable.
            if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
                ToastUtil.INSTANCE.showToast(mContext, "请填写姓名");
                return;
            }
            if (TextUtils.isEmpty(tvPhoneNumber.getText().toString().trim())) {
                ToastUtil.INSTANCE.showToast(mContext, "请填写手机号");
                return;
            }
            if (TextUtils.isEmpty(bookingTime)) {
                ToastUtil.INSTANCE.showToast(mContext, "请选择预约时间");
                return;
            }
            if (bookingService == null) {
                ToastUtil.INSTANCE.showToast(mContext, "请选择服务需求");
                return;
            }
            String serviceDemand = etOtherServiceDemand.getText().toString().trim();
            List<String> ids = new ArrayList<>();
            // Recommended mode sends every recommended store id, with a null id sent as "0";
            // designated mode sends just storeId. An empty or null recommended list gives an empty
            // id list.
            if (isRecommend) {
                if (recommendData != null && recommendData.size() > 0) {
                    for (MaintenanceResult.DataDTO.DataListDTO d : recommendData) {
                        ids.add(String.valueOf(d.getId() == null ? 0 : d.getId()));
                    }
                }
            } else {
                ids.add(String.valueOf(storeId));
            }
            // Without a listener the tap does nothing further; this handler never dismisses the
            // dialog, so that is left to the listener through the Dialog argument.
            if (onCommitClickListener != null) {
                // The typed name replaces the one from setNamePhoneData; the check above already
                // guarantees it is non-empty.
                if (!tvName.getText().toString().trim().isEmpty()) {
                    name = tvName.getText().toString().trim();
                }
                onCommitClickListener.onCommit(MaintenanceAppointmentDialog.this, bookingCarInfo, bookingTime, ids, name, phone, bookingService, serviceDemand);
            }
        });
        tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvMaintenanceAppointmentCommit.setEnabled(checkEnable());
            }
        });

    }

    public void setBookingCarInfo(GetCarListResult.DataBean bookingCarInfo) {
        this.bookingCarInfo = bookingCarInfo;
        // A null car clears both labels instead of throwing.
        tvCarNumberValue.setText(bookingCarInfo == null ? "" : bookingCarInfo.getLicensePlateNumber());
        tvCarBrandValue.setText(bookingCarInfo == null ? "" : bookingCarInfo.getCarType());
    }

    /**
     * Every incoming item is reset to unselected before labels are built, so stale selections from
     * an earlier list never show. A null list leaves the current labels untouched.
     */
    public void setServiceDemandData(List<ConfigInfo> datas) {
        if (datas == null) {
            return;
        }
        for (ConfigInfo d : datas) {
            d.setSelected(false);
        }
        addLabel2Flow(datas, serviceDemandFlow);
    }

    /**
     * Switches to recommended mode: shows the recommended grid, hides the designated store row and
     * binds a new adapter to the given list.
     */
    public void setRecommendData(List<MaintenanceResult.DataDTO.DataListDTO> recommendData) {
        this.recommendData = recommendData;
        isRecommend = true;
        llRecommand.setVisibility(View.VISIBLE);
        llDesignated.setVisibility(View.GONE);
        RecommendStoreGvAdapter recommendStoreGvAdapter = new RecommendStoreGvAdapter(mContext, recommendData);
        gvRecommendStore.setAdapter(recommendStoreGvAdapter);
    }

    /**
     * Switches to designated mode, the opposite of setRecommendData; storeId is what commit sends.
     */
    public void setStoreData(String name, int id) {
        this.storeName = name;
        this.storeId = id;
        isRecommend = false;
        llRecommand.setVisibility(View.GONE);
        llDesignated.setVisibility(View.VISIBLE);
        tvDesignStore.setText(name);
    }

    /**
     * Masks an 11 character phone as the first three characters, "****" and the last four:
     * "12345678901" becomes "123****8901". Any other length, null or empty gives "".
     */
    private String getSafePhone(String phone) {
        String safePhone = "";
        if (phone == null || phone.isEmpty() || phone.length() != 11) {
            return safePhone;
        }
        safePhone = phone.substring(0, 3) + "****" + phone.substring(7);
        return safePhone;
    }

    public void setNamePhoneData(String name, String phone) {
        this.name = name;
        this.phone = phone;
        // A name equal to the phone, or to its masked form, is treated as a placeholder and the
        // name field is left blank so the user must type a name.
        if (name != null && phone != null && (name.equals(phone) || name.equals(getSafePhone(phone)))) {
            tvName.setText("");
            tvPhoneNumber.setText(PhoneUtil.hidePhoneNum(phone));
        } else {
            tvName.setText(name);
            tvPhoneNumber.setText(PhoneUtil.hidePhoneNum(phone));
        }
    }


    /**
     * Clears and rebuilds all labels from datas each time, with each label 80dp wide on one
     * ellipsized line and its selected state taken from the data.
     */
    private void addLabel2Flow(List<ConfigInfo> datas, FlexboxLayout flow) {
        flow.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ConfigInfo configInfo = datas.get(i);
            LabelItem item = new LabelItem(mContext);
            item.setWidth(dp2px(mContext, 80));
            item.setMaxLines(1);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setText(configInfo.getText());
            item.setSelectedOwner(configInfo.isSelected());
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setSingleChoose rebuilds the flow, so the tapped view is replaced; the later
                    // lines touch only data and other views.
                    setSingleChoose(finalI, datas, flow);
                    bookingService = configInfo;
                    Log.e("bookingService", bookingService.toString());
                    tvSelectServiceDemand.setText(configInfo.getText());
                    tvSelectServiceDemand.setTextColor(ContextCompat.getColor(mContext, R.color.cl_333));
                    // Only the last item reveals the free-text field: with four items, tapping
                    // index 3 shows it and any other index hides it.
                    if (finalI == datas.size() - 1) {
                        flOtherServiceDemand.setVisibility(View.VISIBLE);
                    } else {
                        flOtherServiceDemand.setVisibility(View.GONE);
                    }
                    tvMaintenanceAppointmentCommit.setEnabled(checkEnable());
                }
            });
            flow.addView(item);
        }
    }

    //单选
    void setSingleChoose(int p, List<ConfigInfo> data, FlexboxLayout flow) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == p);
        }
        addLabel2Flow(data, flow);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Pins the dialog to the bottom at full display width and 65% of display height, for
        // example 1300 px on a 2000 px tall display. A null window keeps the theme's default size.
        window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Point size = new Point();
        display.getSize(size);
        layoutParams.width = size.x;
        layoutParams.height = (int) (size.y * 0.65);
        window.setAttributes(layoutParams);
    }


    private int dp2px(Context ctx, float dp) {
        // The float from applyDimension is truncated toward zero by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivQrCode) {
            // the QR code icon has no action
        } else if (v.getId() == R.id.tvSelectServiceDemand) {
            // Opening the service panel first hides the date panel, so at most one of the two
            // panels is open.
            if (llServiceDemand.getVisibility() == View.VISIBLE) {
                llServiceDemand.setVisibility(View.GONE);
            } else {
                checkAndGone(dateContainer);
                llServiceDemand.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.tvTimeValue) {
            // Closing the date panel reads the picker's current value even if it was never
            // scrolled, so opening and closing it alone books the starting time three days ahead.
            if (dateContainer.getVisibility() == View.VISIBLE) {
                dateContainer.setVisibility(View.GONE);
                if (picker != null) {
                    bookingTime = String.format(Locale.getDefault(), "%d-%d-%d %d:%d",
                            picker.getSelectedYear(), picker.getSelectedMonth() + 1, picker.getSelectedDay(),
                            picker.getSelectedHour(), picker.getSelectedMinute());
                    if (bookingTime.substring(bookingTime.length() - 2).equals("30")) {
                        tvTimeValue.setText(bookingTime);
                    } else {
                        tvTimeValue.setText(bookingTime + "0");
                    }
                    tvTimeValue.setTextColor(0xFF333333);
                }
            } else {
                // Opening the date panel first hides the service panel, matching the branch above.
                checkAndGone(llServiceDemand);
                dateContainer.setVisibility(View.VISIBLE);
            }
            tvMaintenanceAppointmentCommit.setEnabled(checkEnable());
        }
    }

    private void checkAndGone(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when name and phone text are non-empty, a time is set, a service is chosen
     * and, if the "other" field is visible, its trimmed text is non-empty. The null checks matter
     * because listeners can fire before initView has assigned every view.
     */
    private boolean checkEnable() {
        if (tvName != null && tvPhoneNumber != null) {
            if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
                return false;
            }
            if (TextUtils.isEmpty(tvPhoneNumber.getText().toString().trim())) {
                return false;
            }
        }
        if (TextUtils.isEmpty(bookingTime)) {
            return false;
        }
        if (bookingService == null) {
            return false;
        }
        if (flOtherServiceDemand != null && etOtherServiceDemand != null) {
            if (flOtherServiceDemand.getVisibility() == View.VISIBLE) {
                if (etOtherServiceDemand.getText().toString().trim().equals("")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Receives the dialog, the car, the raw unpadded time, the store ids, the name, the raw phone,
     * the chosen service and the trimmed free text, which may be empty.
     */
    public interface OnCommitClickListener {
        void onCommit(Dialog dialog, GetCarListResult.DataBean bookingCarInfo, String bookingTime, List<String> storeIds,
                      String bookingName, String bookingPhone, ConfigInfo bookingService, String bookingOther);
    }

    public void setOnCommitClickListener(OnCommitClickListener onCommitClickListener) {
        this.onCommitClickListener = onCommitClickListener;
    }
}
