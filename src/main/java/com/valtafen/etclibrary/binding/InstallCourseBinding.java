/*
 * Gives typed access to the views of the activity_app_sdk_install_course layout, whose root must
 * be a LinearLayout. The two inflate overloads inflate that layout, optionally add it to a parent,
 * and then pass the new root to bind; bind can also be called on a tree inflated elsewhere. bind
 * looks up nine child ids in a fixed order inside one labeled block. The first lookup that finds
 * nothing leaves the block and becomes a NullPointerException naming that id; if all nine are
 * found, bind builds the binding and its final fields keep the views.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class InstallCourseBinding implements ViewBinding {
    /**
     * The same object bind received, cast to LinearLayout; getRoot and getRootLayout both return
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button activateCourseButton;

    @NonNull
    public final Button lookCourseButton;

    @NonNull
    public final CircleIndicator guideIndicator;

    @NonNull
    public final Banner guideBanner;

    @NonNull
    public final LinearLayout installCourseImages;

    @NonNull
    public final TextView installCourseTip1;

    @NonNull
    public final TextView installCourseTip2;

    @NonNull
    public final TextView installCourseTip3;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    /**
     * Private, so instances come only from bind, which has already checked each argument against
     * null.
     */
    private InstallCourseBinding(@NonNull LinearLayout rootView, @NonNull Button activateCourseButton,
                                 @NonNull Button lookCourseButton, @NonNull CircleIndicator guideIndicator,
                                 @NonNull Banner guideBanner, @NonNull LinearLayout installCourseImages,
                                 @NonNull TextView installCourseTip1, @NonNull TextView installCourseTip2,
                                 @NonNull TextView installCourseTip3, @NonNull AppSdkEtcTopBar topBar) {
        this.rootView = rootView;
        this.activateCourseButton = activateCourseButton;
        this.lookCourseButton = lookCourseButton;
        this.guideIndicator = guideIndicator;
        this.guideBanner = guideBanner;
        this.installCourseImages = installCourseImages;
        this.installCourseTip1 = installCourseTip1;
        this.installCourseTip2 = installCourseTip2;
        this.installCourseTip3 = installCourseTip3;
        this.topBar = topBar;
    }

    /**
     * Satisfies ViewBinding by delegating to getRootLayout, so both methods return the same root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * With no parent, the XML layout attributes of the root have no parent to build layout params
     * from, and the returned view is left unattached.
     */
    @NonNull
    public static InstallCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static InstallCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent but forcing attachToRoot to false lets the inflater build layout params
        // for parent's type. The inflater then returns the inflated root rather than parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.activity_app_sdk_install_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout fails the final cast with ClassCastException, and a view
     * of the wrong class under any id fails its own cast the same way.
     */
    @NonNull
    public static InstallCourseBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it holds exactly the id that was not
        // found.
        int id;
        // Any break skips the return and reaches the throw below. Only the first missing view in
        // the listed order is reported: if both buttons are absent, the message names
        // etclibrary_activation_course_activate.
        missingId: {
            id = R.id.etclibrary_activation_course_activate;
            Button activateCourseButton = (Button) rootView.findViewById(id);
            if (activateCourseButton == null) {
                break missingId;
            }

            id = R.id.etclibrary_activation_course_look;
            Button lookCourseButton = (Button) rootView.findViewById(id);
            if (lookCourseButton == null) {
                break missingId;
            }

            id = R.id.etclibrary_activation_guide_indicator;
            CircleIndicator guideIndicator = (CircleIndicator) rootView.findViewById(id);
            if (guideIndicator == null) {
                break missingId;
            }

            id = R.id.etclibrary_activation_guide_vp;
            Banner guideBanner = (Banner) rootView.findViewById(id);
            if (guideBanner == null) {
                break missingId;
            }

            id = R.id.etclibrary_activation_install_course_images;
            LinearLayout installCourseImages = (LinearLayout) rootView.findViewById(id);
            if (installCourseImages == null) {
                break missingId;
            }

            id = R.id.etclibrary_activation_install_course_tip1;
            TextView installCourseTip1 = (TextView) rootView.findViewById(id);
            if (installCourseTip1 == null) {
                break missingId;
            }

            id = R.id.etclibrary_activation_install_course_tip2;
            TextView installCourseTip2 = (TextView) rootView.findViewById(id);
            if (installCourseTip2 == null) {
                break missingId;
            }

            id = R.id.etclibrary_activation_install_course_tip3;
            TextView installCourseTip3 = (TextView) rootView.findViewById(id);
            if (installCourseTip3 == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded.
            return new InstallCourseBinding((LinearLayout) rootView, activateCourseButton, lookCourseButton,
                    guideIndicator, guideBanner, installCourseImages, installCourseTip1, installCourseTip2,
                    installCourseTip3, topBar);
        }
        // getResourceName gives the full package:type/entry name of the failed id, for example one
        // ending in id/etclibrary_topbar when the top bar was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is whatever StringCrypt.decrypt returns for its argument, followed
        // by that resource name.
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }

    /**
     * Returns the root already typed as LinearLayout, so callers need no cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }
}
