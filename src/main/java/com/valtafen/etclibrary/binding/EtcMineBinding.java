/*
 * Binds fragment_app_sdk_etc_mine, whose LinearLayout root holds a set of FrameLayout rows, a
 * check icon and several TextViews, to typed fields. inflate creates the view tree and passes it
 * to bind. bind looks up eighteen ids in turn and stops at the first one that is absent, throwing
 * a NullPointerException that names it. After all eighteen checks pass, two more layouts are
 * looked up, and every view is handed to the private constructor. getRoot then returns the root
 * LinearLayout.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

/**
 * Callers reach each view through these public final fields instead of calling findViewById
 * themselves; the set is fixed once bind returns.
 */
public final class EtcMineBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as LinearLayout, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout billInformation;

    @NonNull
    public final FrameLayout institutionalInformation;

    @NonNull
    public final FrameLayout progressList;

    @NonNull
    public final FrameLayout selectBankCard;

    @NonNull
    public final FrameLayout vehicleInfo;

    @NonNull
    public final FrameLayout changeRole;

    @NonNull
    public final FrameLayout userInfo;

    /**
     * The one ImageView among the bound views; its text counterpart, realCheckIconText, is a
     * separate TextView with its own id.
     */
    @NonNull
    public final ImageView realCheckIcon;

    @NonNull
    public final FrameLayout helpCenter;

    @NonNull
    public final FrameLayout myBackOrders;

    @NonNull
    public final FrameLayout myRights;

    @NonNull
    public final FrameLayout obuRollBack;

    @NonNull
    public final LinearLayout realNameLayout;

    @NonNull
    public final LinearLayout usernameLayout;

    @NonNull
    public final TextView changeRoleResultText;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final TextView realCheckIconText;

    @NonNull
    public final TextView usernameText;

    /**
     * Filled from a lookup made after the chain of null checks, together with contentLayout.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Private, so bind is the only way to build an instance. Many parameters share the FrameLayout
     * or TextView type, so swapping two arguments would compile and silently bind the wrong views;
     * the order must match the call in bind.
     */
    private EtcMineBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout billInformation,
            @NonNull FrameLayout institutionalInformation,
            @NonNull FrameLayout progressList,
            @NonNull FrameLayout selectBankCard,
            @NonNull FrameLayout vehicleInfo,
            @NonNull FrameLayout changeRole,
            @NonNull FrameLayout userInfo,
            @NonNull ImageView realCheckIcon,
            @NonNull FrameLayout helpCenter,
            @NonNull FrameLayout myBackOrders,
            @NonNull FrameLayout myRights,
            @NonNull FrameLayout obuRollBack,
            @NonNull LinearLayout realNameLayout,
            @NonNull LinearLayout usernameLayout,
            @NonNull TextView changeRoleResultText,
            @NonNull TextView loginText,
            @NonNull TextView realCheckIconText,
            @NonNull TextView usernameText, @NonNull LinearLayout emptyLayout, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.billInformation = billInformation;
        this.institutionalInformation = institutionalInformation;
        this.progressList = progressList;
        this.selectBankCard = selectBankCard;
        this.vehicleInfo = vehicleInfo;
        this.changeRole = changeRole;
        this.userInfo = userInfo;
        this.realCheckIcon = realCheckIcon;
        this.helpCenter = helpCenter;
        this.myBackOrders = myBackOrders;
        this.myRights = myRights;
        this.obuRollBack = obuRollBack;
        this.realNameLayout = realNameLayout;
        this.usernameLayout = usernameLayout;
        this.changeRoleResultText = changeRoleResultText;
        this.loginText = loginText;
        this.realCheckIconText = realCheckIconText;
        this.usernameText = usernameText;
    // Assigned last, matching the position of these two parameters at the end of the list.
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is left detached and gets no layout params from a container.
     */
    @NonNull
    public static EtcMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only provides layout params; the addView below
        // attaches the root when the caller asks for it.
        View root = inflater.inflate(R.layout.fragment_app_sdk_etc_mine, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcMineBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // A break anywhere in this block skips the constructor and lands on the exception code
        // after it, with id naming the lookup that failed.
        missingId: {
            // The lookups run in this order, so if two ids are absent, the one earlier in the
            // order is the one reported.
            id = R.id.etclibrary_lyt_etc_mine_bill_information;
            FrameLayout billInformation = (FrameLayout) rootView.findViewById(id);
            if (billInformation == null) {
                break missingId;
            }

            id = R.id.etclibrary_lyt_etc_mine_institutional_information;
            FrameLayout institutionalInformation = (FrameLayout) rootView.findViewById(id);
            if (institutionalInformation == null) {
                break missingId;
            }

            id = R.id.etclibrary_lyt_etc_mine_progress_list;
            FrameLayout progressList = (FrameLayout) rootView.findViewById(id);
            if (progressList == null) {
                break missingId;
            }

            id = R.id.etclibrary_lyt_etc_mine_select_bank_card;
            FrameLayout selectBankCard = (FrameLayout) rootView.findViewById(id);
            if (selectBankCard == null) {
                break missingId;
            }

            id = R.id.etclibrary_lyt_etc_mine_vehicleInfo;
            FrameLayout vehicleInfo = (FrameLayout) rootView.findViewById(id);
            if (vehicleInfo == null) {
                break missingId;
            }

            id = R.id.fl_change_role;
            FrameLayout changeRole = (FrameLayout) rootView.findViewById(id);
            if (changeRole == null) {
                break missingId;
            }

            id = R.id.fl_user_info;
            FrameLayout userInfo = (FrameLayout) rootView.findViewById(id);
            if (userInfo == null) {
                break missingId;
            }

            // This cast, like each typed lookup here, throws ClassCastException if the id belongs
            // to a view of another type; the null check only covers an absent id.
            id = R.id.img_real_check_icon;
            ImageView realCheckIcon = (ImageView) rootView.findViewById(id);
            if (realCheckIcon == null) {
                break missingId;
            }

            id = R.id.ll_help_center;
            FrameLayout helpCenter = (FrameLayout) rootView.findViewById(id);
            if (helpCenter == null) {
                break missingId;
            }

            id = R.id.ll_my_back_orders;
            FrameLayout myBackOrders = (FrameLayout) rootView.findViewById(id);
            if (myBackOrders == null) {
                break missingId;
            }

            id = R.id.ll_my_rights;
            FrameLayout myRights = (FrameLayout) rootView.findViewById(id);
            if (myRights == null) {
                break missingId;
            }

            id = R.id.ll_obu_roll_back;
            FrameLayout obuRollBack = (FrameLayout) rootView.findViewById(id);
            if (obuRollBack == null) {
                break missingId;
            }

            id = R.id.ll_real_name;
            LinearLayout realNameLayout = (LinearLayout) rootView.findViewById(id);
            if (realNameLayout == null) {
                break missingId;
            }

            id = R.id.ll_username;
            LinearLayout usernameLayout = (LinearLayout) rootView.findViewById(id);
            if (usernameLayout == null) {
                break missingId;
            }

            id = R.id.tv_change_role_result_content;
            TextView changeRoleResultText = (TextView) rootView.findViewById(id);
            if (changeRoleResultText == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView loginText = (TextView) rootView.findViewById(id);
            if (loginText == null) {
                break missingId;
            }

            id = R.id.tv_real_check_icon;
            TextView realCheckIconText = (TextView) rootView.findViewById(id);
            if (realCheckIconText == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView usernameText = (TextView) rootView.findViewById(id);
            if (usernameText == null) {
                break missingId;
            }

            // Uses the generic findViewById, so no cast is written here, and no break follows
            // these two lookups.
            LinearLayout emptyLayout = rootView.findViewById(R.id.ll_mine_empty);

            LinearLayout contentLayout = rootView.findViewById(R.id.ll_mine_content);

            // The argument order mirrors the constructor; the root is cast to LinearLayout, which
            // fails for any other root type.
            return new EtcMineBinding((LinearLayout) rootView, billInformation,
                    institutionalInformation, progressList, selectBankCard, vehicleInfo, changeRole,
                    userInfo, realCheckIcon, helpCenter, myBackOrders, myRights, obuRollBack,
                    realNameLayout, usernameLayout, changeRoleResultText, loginText,
                    realCheckIconText, usernameText, emptyLayout, contentLayout);
        }
        // Reached only through a break, so id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose message ends with the resource name found above.
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
