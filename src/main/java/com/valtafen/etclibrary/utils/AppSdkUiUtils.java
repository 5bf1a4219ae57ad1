/*
 * Static helpers used by the SDK's screens for text input, list scrolling, WeChat mini-program
 * launches and picture picker styling. The formatting helpers detach the caller's TextWatcher
 * around setText so the rewrite does not feed back into it. Both mini-program launchers first
 * record an ErrorEvent and a tracking event that carry the current vehicle read from
 * AppSdkEtcCacheDiskDataUtils, so what they log depends on that cache's current vehicle index.
 */
package com.valtafen.etclibrary.utils;

import android.text.InputFilter;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * UI相关的工具类
 */
public class AppSdkUiUtils {

    /**
     * 设置EditText的hint字体大小
     *
     * @param editText
     * @param hint     hint
     * @param size     字体大小
     */
    public static void setHintWithSize(EditText editText, String hint, int size) {
        // The span covers the whole hint, from 0 to its length; true makes size a dip value, so
        // the hint scales with screen density.
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ab = new AbsoluteSizeSpan(size, true);
        ss.setSpan(ab, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SpannedString copies the text with its span into an immutable form for the hint.
        editText.setHint(new SpannedString(ss));
    }

    /**
     * 格式化输入内容
     *
     * @param editText
     * @param textWatcher
     */
    public static void applyDigitFormat(EditText editText, TextWatcher textWatcher) {
        // Only rewrites while the field has focus, so text set while another view is focused is
        // left as it is.
        if (editText.hasFocus()) {
            // The text is trimmed and then cleaned with EtcConstants.stripNoise.
            String plateNumber = EtcConstants.stripNoise(editText.getText().toString().trim());
            // setText fires the watcher's callbacks, so the watcher is removed first and added
            // back afterwards; left attached it would run again for the text set here.
            editText.removeTextChangedListener(textWatcher);
            editText.setText(plateNumber);
            // setText resets the selection, so the cursor is moved back to the end of the cleaned
            // text.
            editText.setSelection(editText.getText().toString().trim().length());
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 格式化输入内容
     *
     * @param editText
     * @param textWatcher
     */
    public static void applyAmountFormat(EditText editText, TextWatcher textWatcher) {
        if (editText.hasFocus()) {
            // Same flow as applyDigitFormat, but cleaned with EtcConstants.stripNoiseAlt.
            String plateNumber = EtcConstants.stripNoiseAlt(editText.getText().toString().trim());
            editText.removeTextChangedListener(textWatcher);
            editText.setText(plateNumber);
            editText.setSelection(editText.getText().toString().trim().length());
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 列表是否已经滑到底部
     *
     * @param recyclerView
     * @return
     */
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom. Otherwise the bottom is reached when visible
        // extent plus scroll offset reaches the total range: extent 800, offset 1200, range 2000
        // gives 2000 >= 2000, true; offset 1100 gives 1900, false.
        if (recyclerView == null) {
            return false;
        }
        //可视RecyclerView的高度
        int offsetY = recyclerView.computeVerticalScrollExtent();
        //可滑动的Item的高度
        int rangeY = recyclerView.computeVerticalScrollRange();
        //可滑动的Item的位置
        int currentItemY = recyclerView.computeVerticalScrollOffset();
        //判断是否到最底部
        return (offsetY + currentItemY >= rangeY) ? true : false;
    }

    /**
     * 禁止编辑
     *
     * @param editText
     */
    public static void disableEditing(EditText editText) {
        // Clearing both focus flags keeps the field from taking focus by key or touch, so no
        // cursor or keyboard appears, while code can still set its text.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    public static void openActivity(Context context, String url) {
        // The url and context go to MessageHelper.showMessage; no Intent is built here.
        MessageHelper.getInstance().showMessage(url, context);
    }

    public static void launchMiniProgram(Context context, String userName, String path) {
        // Before launching, an ErrorEvent is recorded with the current vehicle name and id from
        // the cache; both are empty strings when no user info is stored or the vehicle index is
        // -1.
        ErrorEvent errorEvent = new ErrorEvent(
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                "", "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),
                "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(),
                "", "", "");
        RecordManager.getInstance().record(errorEvent);
        // The tracking event is sent after the record and before the WeChat request.
        EventTracker.track(StringCrypt.decrypt(""));
        // A new IWXAPI is created on every launch from the passed context and the decrypted app
        // id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, StringCrypt.decrypt(""));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始Id
        req.path = path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Targets the released build through the SDK's release constant.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public static void launchMiniProgramPreview(Context context, String userName, String path) {
        // Records and tracks the same way as launchMiniProgram before sending.
        ErrorEvent errorEvent = new ErrorEvent(
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                "", "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),
                "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(),
                "", "", "");
        RecordManager.getInstance().record(errorEvent);
        EventTracker.track(StringCrypt.decrypt(""));
        IWXAPI api = WXAPIFactory.createWXAPI(context, StringCrypt.decrypt(""));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始Id
        req.path = path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Uses type value 1 in place of the release constant set in launchMiniProgram, so the
        // request asks WeChat for a different build of the program.
        req.miniprogramType = 1;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public static PictureSelectorUIStyle getPictureSelectorStyle() {
        // Builds a fresh style object on every call; the colours come from decrypted strings
        // through Color.parseColor, which throws IllegalArgumentException for text it does not
        // recognise.
        PictureSelectorUIStyle mPictureSelectorUIStyle = new PictureSelectorUIStyle();
        mPictureSelectorUIStyle.isNewSelectStyle = true;
        // 状态栏背景色
        mPictureSelectorUIStyle.picture_statusBarBackgroundColor = Color.parseColor(StringCrypt.decrypt(""));
        // 容器背景色
        mPictureSelectorUIStyle.picture_container_backgroundColor = Color.parseColor(StringCrypt.decrypt(""));
        // 选择框模式
        mPictureSelectorUIStyle.picture_switchSelectNumberStyle = true;
        // 导航栏颜色
        mPictureSelectorUIStyle.picture_navBarColor = Color.parseColor(StringCrypt.decrypt(""));
        // 选择框勾选样式;这里用了自定义选择框样式
        mPictureSelectorUIStyle.picture_check_style = R.drawable.app_sdk_picture_wechat_num_selector;
        // 顶部X按钮
        mPictureSelectorUIStyle.picture_top_leftBack = R.drawable.picture_icon_close;
        // 标题栏右侧文字颜色
        mPictureSelectorUIStyle.picture_top_titleRightTextColor = new int[]{Color.parseColor(StringCrypt.decrypt("")), Color.parseColor(StringCrypt.decrypt(""))};
        // 发送按钮文字大小
        mPictureSelectorUIStyle.picture_top_titleRightTextSize = 14;
        // 标题文字大小
        mPictureSelectorUIStyle.picture_top_titleTextSize = 18;
        // 切换箭头
        mPictureSelectorUIStyle.picture_top_titleArrowUpDrawable = R.drawable.picture_icon_wechat_up;
        mPictureSelectorUIStyle.picture_top_titleArrowDownDrawable = R.drawable.picture_icon_wechat_down;
        // 标题栏文字
        mPictureSelectorUIStyle.picture_top_titleTextColor = Color.parseColor(StringCrypt.decrypt(""));
        // 标题栏本身背景
        mPictureSelectorUIStyle.picture_top_titleBarBackgroundColor = Color.parseColor(StringCrypt.decrypt(""));
        // 切换专辑标题背景 / 上滑，下滑背景
        mPictureSelectorUIStyle.picture_top_titleAlbumBackground = R.drawable.picture_album_bg;
        // 专辑展示界面的文字大小
        mPictureSelectorUIStyle.picture_album_textSize = 16;
        // 专辑展示界面的选择框背景（单选/多选）
        mPictureSelectorUIStyle.picture_album_backgroundStyle = R.drawable.picture_item_select_bg;
        // 专辑展示界面的文字颜色
        mPictureSelectorUIStyle.picture_album_textColor = Color.parseColor(StringCrypt.decrypt(""));
        // 专辑展示界面已选标记样式
        mPictureSelectorUIStyle.picture_album_checkDotStyle = R.drawable.picture_orange_oval;
        // 左下角预览大小
        mPictureSelectorUIStyle.picture_bottom_previewTextSize = 16;
        mPictureSelectorUIStyle.picture_bottom_previewTextColor = new int[]{Color.parseColor(StringCrypt.decrypt("")), Color.parseColor(StringCrypt.decrypt(""))};
        // 底部完成按钮文字颜色（未选择 / 完成）
        mPictureSelectorUIStyle.picture_bottom_completeTextColor = new int[]{Color.parseColor(StringCrypt.decrypt("")), Color.parseColor(StringCrypt.decrypt(""))};
        // 底部背景色
        mPictureSelectorUIStyle.picture_bottom_barBackgroundColor = Color.parseColor(StringCrypt.decrypt(""));
        // 第一项打开相机item展示的图片和文字
        mPictureSelectorUIStyle.picture_adapter_item_camera_backgroundColor = Color.parseColor(StringCrypt.decrypt(""));
        mPictureSelectorUIStyle.picture_adapter_item_camera_textColor = Color.parseColor(StringCrypt.decrypt(""));
        mPictureSelectorUIStyle.picture_adapter_item_camera_textSize = 14;
        mPictureSelectorUIStyle.picture_adapter_item_camera_textTopDrawable = R.drawable.picture_icon_camera;
        // 列表项文字及图标
        mPictureSelectorUIStyle.picture_adapter_item_textSize = 12;
        mPictureSelectorUIStyle.picture_adapter_item_textColor = Color.parseColor(StringCrypt.decrypt(""));
        mPictureSelectorUIStyle.picture_adapter_item_video_textLeftDrawable = R.drawable.picture_icon_video;
        mPictureSelectorUIStyle.picture_adapter_item_audio_textLeftDrawable = R.drawable.picture_icon_audio;
        // 原图,文字大小,背景，文字颜色
        mPictureSelectorUIStyle.picture_bottom_originalPictureTextSize = 14;
        mPictureSelectorUIStyle.picture_bottom_originalPictureCheckStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureSelectorUIStyle.picture_bottom_originalPictureTextColor = Color.parseColor(StringCrypt.decrypt(""));
        // 选择未完成，右上角发送按钮背景
        mPictureSelectorUIStyle.picture_top_titleRightTextDefaultBackground = R.drawable.picture_send_button_default_bg;
        mPictureSelectorUIStyle.picture_top_titleRightTextNormalBackground = R.drawable.app_sdk_picture_send_button_bg;


        // 以下属性需要Context才能设置
        Context applicationContext = PictureAppMaster.getInstance().getAppContext();
        // The fields below are set only when PictureAppMaster has an app context; when it is null
        // they keep the style's default values and everything set above still applies.
        if (applicationContext != null) {
            // dip2px turns 48 dp into pixels for this device's density, so the bar keeps the same
            // physical height across screens.
            mPictureSelectorUIStyle.picture_top_titleBarHeight = ScreenUtils.dip2px(applicationContext, 48);
            // 右上角按钮文字
            mPictureSelectorUIStyle.picture_top_titleRightDefaultText = R.string.picture_send;
            mPictureSelectorUIStyle.picture_top_titleRightNormalText = R.string.picture_cancel;
            // 底部高度
            mPictureSelectorUIStyle.picture_bottom_barHeight = ScreenUtils.dip2px(applicationContext, 45);
            // 左下角
            mPictureSelectorUIStyle.picture_bottom_previewDefaultText = R.string.picture_preview;
            mPictureSelectorUIStyle.picture_bottom_previewNormalText = R.string.picture_preview_num;
            // 中间原图文字
            mPictureSelectorUIStyle.picture_bottom_originalPictureText = R.string.picture_original_image;
            // 右侧完成
            mPictureSelectorUIStyle.picture_bottom_completeDefaultText = R.string.picture_please_select;
            mPictureSelectorUIStyle.picture_bottom_completeNormalText = R.string.picture_completed;
            // 拍照item文字
            mPictureSelectorUIStyle.picture_adapter_item_camera_text = R.string.picture_take_picture;
            // 选择框中心文字
            mPictureSelectorUIStyle.picture_bottom_selectedText = R.string.picture_select;
            // 选择框样式
            mPictureSelectorUIStyle.picture_bottom_selectedCheckStyle = R.drawable.picture_wechat_select_cb;

            mPictureSelectorUIStyle.isCompleteReplaceNum = true;
            mPictureSelectorUIStyle.picture_top_titleArrowLeftPadding = ScreenUtils.dip2px(applicationContext, 3);
            mPictureSelectorUIStyle.picture_bottom_selectedTextColor = Color.parseColor(StringCrypt.decrypt(""));
            mPictureSelectorUIStyle.picture_bottom_selectedTextSize = 16;
            mPictureSelectorUIStyle.picture_bottom_gallery_height = ScreenUtils.dip2px(applicationContext, 80);
            mPictureSelectorUIStyle.picture_bottom_gallery_backgroundColor = Color.parseColor(StringCrypt.decrypt(""));
            mPictureSelectorUIStyle.picture_bottom_gallery_frameBackground = R.drawable.picture_preview_gallery_border_bg;
        }
        // The caller gets its own style object with all the fields set above.
        return mPictureSelectorUIStyle;
    }

    /** Keeps out of the field what applyDigitFormat would strip from it. */
    public static void setInputFilter(EditText editText) {
        // Each insertion is replaced by its stripped form, while dest, the text already in the
        // field, is left untouched. setFilters replaces the whole filter array, so any filter set
        // earlier on this field, such as a length limit, stops applying.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                EtcConstants.stripNoise(source.subSequence(start, end).toString())});
    }
}
