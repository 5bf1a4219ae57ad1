/*
 * Binds the top bar and web view of the bank card signing screen to typed final fields. Both
 * inflate methods end in bind, which looks up the two views in order. It constructs the binding
 * only when both exist and otherwise throws a NullPointerException naming the first missing id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/**
 * 银行卡签约页面
 */
public final class AppSdkPaymentSelectBankContractedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    @NonNull
    public final WebView webView;

    private AppSdkPaymentSelectBankContractedBinding(@NonNull LinearLayout rootView,
                                                     @NonNull AppSdkEtcTopBar topBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppSdkPaymentSelectBankContractedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSdkPaymentSelectBankContractedBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachment is done by addView below, so the
        // root is added once.
        View root = inflater.inflate(R.layout.activity_app_sdk_payment_select_bank_contracted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppSdkPaymentSelectBankContractedBinding bind(@NonNull View rootView) {
        int id;
        // Reaching the code after this block means a lookup failed, and id still holds the missing
        // view's id.
        missingId:
        {
            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.wv_sign_payment_h5;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new AppSdkPaymentSelectBankContractedBinding((LinearLayout) rootView, topBar, webView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // The message ends with the missing view's resource name, for example a name of the form
        // package:id/wv_sign_payment_h5 when the web view is absent.
        throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
    }
}
