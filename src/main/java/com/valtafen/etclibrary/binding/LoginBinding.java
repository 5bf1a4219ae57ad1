/*
 * Binds fragment_app_sdk_login to typed fields, covering buttons, text inputs, dividers, images,
 * nested layouts and error texts under a LinearLayout root. inflate creates the view tree and
 * hands it to bind. bind looks up twenty-five ids in a fixed order and gives up at the first
 * missing one with a NullPointerException that names it. Once every view is found, all of them go
 * to the private constructor along with the root, which getRoot returns.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

/**
 * Each public field is one view from the layout, final and set only by the constructor that bind
 * calls after its checks pass.
 */
public final class LoginBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout; getRoot returns it without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLogin;

    /**
     * Plain View, like dividerVerification and errorPasswordLine: bind takes these without a cast,
     * so a view of any type with the id is accepted.
     */
    @NonNull
    public final View dividerPhone;

    @NonNull
    public final View dividerVerification;

    @NonNull
    public final View errorPasswordLine;

    @NonNull
    public final TextView errorPasswordText;

    /**
     * password, phone and verification are EditText, so bind fails with ClassCastException if a
     * plain TextView carries one of their ids.
     */
    @NonNull
    public final EditText password;

    @NonNull
    public final EditText phone;

    @NonNull
    public final EditText verification;

    @NonNull
    public final FrameLayout loginPasswordLayout;

    @NonNull
    public final FrameLayout loginSmsCodeLayout;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final ImageView passwordVisibility;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final LinearLayout bottomLogoLayout;

    @NonNull
    public final LinearLayout phoneNumberLayout;

    /**
     * A RelativeLayout found by id inside the root; it cannot be the root itself, because the root
     * is cast to LinearLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView changePasswordLogin;

    @NonNull
    public final TextView checkBoxContent;

    @NonNull
    public final TextView errAgreement;

    @NonNull
    public final TextView errPhone;

    @NonNull
    public final TextView errVerification;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final TextView send;

    /**
     * Private, so bind is the only caller. Eleven parameters are TextView and three are plain
     * View, so a swap between same-typed arguments would compile and bind the wrong views; keep
     * the order matched to the call in bind.
     */
    private LoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
            @NonNull View dividerPhone, @NonNull View dividerVerification,
            @NonNull View errorPasswordLine, @NonNull TextView errorPasswordText,
            @NonNull EditText password, @NonNull EditText phone, @NonNull EditText verification,
            @NonNull FrameLayout loginPasswordLayout, @NonNull FrameLayout loginSmsCodeLayout,
            @NonNull ImageView checkBox, @NonNull ImageView passwordVisibility,
            @NonNull LinearLayout agreementLayout, @NonNull LinearLayout bottomLogoLayout,
            @NonNull LinearLayout phoneNumberLayout, @NonNull RelativeLayout rootLayout,
            @NonNull TextView agreementText, @NonNull TextView changePasswordLogin,
            @NonNull TextView checkBoxContent, @NonNull TextView errAgreement,
            @NonNull TextView errPhone, @NonNull TextView errVerification,
            @NonNull TextView forgotPassword, @NonNull TextView privacy, @NonNull TextView send) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.dividerPhone = dividerPhone;
        this.dividerVerification = dividerVerification;
        this.errorPasswordLine = errorPasswordLine;
        this.errorPasswordText = errorPasswordText;
        this.password = password;
        this.phone = phone;
        this.verification = verification;
        this.loginPasswordLayout = loginPasswordLayout;
        this.loginSmsCodeLayout = loginSmsCodeLayout;
        this.checkBox = checkBox;
        this.passwordVisibility = passwordVisibility;
        this.agreementLayout = agreementLayout;
        this.bottomLogoLayout = bottomLogoLayout;
        this.phoneNumberLayout = phoneNumberLayout;
        this.rootLayout = rootLayout;
        this.agreementText = agreementText;
        this.changePasswordLogin = changePasswordLogin;
        this.checkBoxContent = checkBoxContent;
        this.errAgreement = errAgreement;
        this.errPhone = errPhone;
        this.errVerification = errVerification;
        this.forgotPassword = forgotPassword;
        this.privacy = privacy;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root is left detached and without container layout params.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params, because attachToRoot is false; the
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_app_sdk_login, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end in bind, so a layout that lacks any of the twenty-five ids
        // fails the same way as a direct bind call.
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // A break anywhere in this block skips the constructor and falls through to the exception
        // code after it, with id left on the id that was not found.
        missingId: {
            // Lookups run in this order, so if several ids are absent, the one earliest here is
            // the one reported.
            id = R.id.btn_login;
            TextView btnLogin = (TextView) rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.divider_phone;
            // No cast is needed because findViewById already returns View, so only the null check
            // can fail here.
            View dividerPhone = rootView.findViewById(id);
            if (dividerPhone == null) {
                break missingId;
            }

            id = R.id.divider_verification;
            View dividerVerification = rootView.findViewById(id);
            if (dividerVerification == null) {
                break missingId;
            }

            id = R.id.error_password_line;
            View errorPasswordLine = rootView.findViewById(id);
            if (errorPasswordLine == null) {
                break missingId;
            }

            id = R.id.error_password_tv;
            // A typed lookup like this throws ClassCastException, not the NullPointerException
            // below, when the id names a view of another type.
            TextView errorPasswordText = (TextView) rootView.findViewById(id);
            if (errorPasswordText == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText password = (EditText) rootView.findViewById(id);
            if (password == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText phone = (EditText) rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.et_verification;
            EditText verification = (EditText) rootView.findViewById(id);
            if (verification == null) {
                break missingId;
            }

            id = R.id.fl_login_password;
            FrameLayout loginPasswordLayout = (FrameLayout) rootView.findViewById(id);
            if (loginPasswordLayout == null) {
                break missingId;
            }

            id = R.id.fl_login_sms_code;
            FrameLayout loginSmsCodeLayout = (FrameLayout) rootView.findViewById(id);
            if (loginSmsCodeLayout == null) {
                break missingId;
            }

            // The check box is an ImageView here, not a CheckBox widget, so any checked state has
            // to be kept outside this binding.
            id = R.id.img_check_box;
            ImageView checkBox = (ImageView) rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.img_password_gone_visible;
            ImageView passwordVisibility = (ImageView) rootView.findViewById(id);
            if (passwordVisibility == null) {
                break missingId;
            }

            id = R.id.ll_agreement;
            LinearLayout agreementLayout = (LinearLayout) rootView.findViewById(id);
            if (agreementLayout == null) {
                break missingId;
            }

            id = R.id.ll_bottom_login_logo;
            LinearLayout bottomLogoLayout = (LinearLayout) rootView.findViewById(id);
            if (bottomLogoLayout == null) {
                break missingId;
            }

            id = R.id.ll_phone_number_login;
            LinearLayout phoneNumberLayout = (LinearLayout) rootView.findViewById(id);
            if (phoneNumberLayout == null) {
                break missingId;
            }

            // Named rootLayout but found by id like any child; the true root is the LinearLayout
            // passed to this method.
            id = R.id.rl_root;
            RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView agreementText = (TextView) rootView.findViewById(id);
            if (agreementText == null) {
                break missingId;
            }

            id = R.id.tv_change_password_login;
            TextView changePasswordLogin = (TextView) rootView.findViewById(id);
            if (changePasswordLogin == null) {
                break missingId;
            }

            id = R.id.tv_check_box_content;
            TextView checkBoxContent = (TextView) rootView.findViewById(id);
            if (checkBoxContent == null) {
                break missingId;
            }

            id = R.id.tv_err_agreement;
            TextView errAgreement = (TextView) rootView.findViewById(id);
            if (errAgreement == null) {
                break missingId;
            }

            id = R.id.tv_err_phone;
            TextView errPhone = (TextView) rootView.findViewById(id);
            if (errPhone == null) {
                break missingId;
            }

            id = R.id.tv_err_verification;
            TextView errVerification = (TextView) rootView.findViewById(id);
            if (errVerification == null) {
                break missingId;
            }

            id = R.id.tv_forgot_password;
            TextView forgotPassword = (TextView) rootView.findViewById(id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView privacy = (TextView) rootView.findViewById(id);
            if (privacy == null) {
                break missingId;
            }

            // Last in the chain; reaching the constructor means all twenty-five lookups returned a
            // view.
            id = R.id.tv_send;
            TextView send = (TextView) rootView.findViewById(id);
            if (send == null) {
                break missingId;
            }

            // Arguments follow the constructor order exactly; the root is cast to LinearLayout
            // here, so a layout with another root type fails only after every lookup has
            // succeeded.
            return new LoginBinding((LinearLayout) rootView, btnLogin, dividerPhone,
                    dividerVerification, errorPasswordLine, errorPasswordText, password, phone,
                    verification, loginPasswordLayout, loginSmsCodeLayout, checkBox,
                    passwordVisibility, agreementLayout, bottomLogoLayout, phoneNumberLayout,
                    rootLayout, agreementText, changePasswordLogin, checkBoxContent, errAgreement,
                    errPhone, errVerification, forgotPassword, privacy, send);
        }
        // Reached only by a break, so id holds the id whose lookup came back null; getResourceName
        // gives its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the decrypted prefix followed by that resource name.
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
