/*
 * Binds a result screen's layout: a top bar, a result image with title and subtitle texts, and two
 * buttons. bind() resolves the six views by id, in order, inside a labelled block, and constructs
 * the holder only when all are found. Otherwise it throws a NullPointerException whose message is
 * the StringCrypt.decrypt result with the missing view's resource name appended.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/**
 * The root type is RelativeLayout, and bind() casts the given root to it, so the layout's top
 * element must match.
 */
public final class ActivityAppSdkMinistryCenterEnableDisableConnectObuResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnFinishEnableObu;

    @NonNull
    public final Button btnResubmitToEnable;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    @NonNull
    public final TextView resultSubtitleText;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final TextView resultText;

    /**
     * Parameters run buttons, top bar, image, result text, then subtitle, which differs from the
     * field order; bind() passes its arguments in this order.
     */
    private ActivityAppSdkMinistryCenterEnableDisableConnectObuResultBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull Button btnFinishEnableObu, @NonNull Button btnResubmitToEnable,
                                                  @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView resultImage,
                                                  @NonNull TextView resultText, @NonNull TextView resultSubtitleText) {
        this.rootView = rootView;
        this.btnFinishEnableObu = btnFinishEnableObu;
        this.btnResubmitToEnable = btnResubmitToEnable;
        this.topBar = topBar;
        this.resultImage = resultImage;
        this.resultText = resultText;
        this.resultSubtitleText = resultSubtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSdkMinistryCenterEnableDisableConnectObuResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSdkMinistryCenterEnableDisableConnectObuResultBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. When attachToParent is true the root is added by hand, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_enable_disable_connect_obu_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppSdkMinistryCenterEnableDisableConnectObuResultBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the view that was absent.
        int id;
        missingId:
        {
            id = R.id.btn_finish_enable_obu;
            Button btnFinishEnableObu = rootView.findViewById(id);
            if (btnFinishEnableObu == null) {
                break missingId;
            }

            id = R.id.btn_resubmit_to_enable;
            Button btnResubmitToEnable = rootView.findViewById(id);
            if (btnResubmitToEnable == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            // The generic findViewById casts to AppSdkEtcTopBar at assignment, so a different view
            // class under this id throws ClassCastException rather than taking the null-check
            // path.
            AppSdkEtcTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.img_enable_etc_result;
            ImageView resultImage = rootView.findViewById(id);
            if (resultImage == null) {
                break missingId;
            }

            id = R.id.tv_enable_etc_result;
            TextView resultText = rootView.findViewById(id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.tv_enable_etc_result_subtitle;
            TextView resultSubtitleText = rootView.findViewById(id);
            if (resultSubtitleText == null) {
                break missingId;
            }

            // Reached only after all six checks pass.
            return new ActivityAppSdkMinistryCenterEnableDisableConnectObuResultBinding((RelativeLayout) rootView, btnFinishEnableObu,
                    btnResubmitToEnable, topBar, resultImage, resultText, resultSubtitleText);
        }
        // The name is resolved while id still holds the failed lookup's id, then appended to the
        // decrypt result to form the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
