/*
 * Inflates the top bar layout into itself through view binding and hands out the bound views
 * through getters. Screens then set text, icons and click handlers on those views directly. The
 * binding is made in the constructor, so the getters work as soon as the view exists.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtafen.etclibrary.binding.EtcTopbarBinding;

/** The title bar of the SDK's screens: back button, title and an optional right button. */
public class AppSdkEtcTopBar extends LinearLayout {
    private final EtcTopbarBinding binding;

    public AppSdkEtcTopBar(Context context) {
        this(context, null);
    }

    public AppSdkEtcTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated with this view as its parent and attached, so its root becomes
        // this layout's only child.
        binding = EtcTopbarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public ImageView getLeftButton() {
        return binding.leftButton;
    }

    /**
     * Returns the TextView bound as titleText.
     */
    public TextView getTitleButton() {
        return binding.titleText;
    }

    public ImageButton getRightButton() {
        return binding.rightButton;
    }

    public LinearLayout getTopMain() {
        // Returns the bound containerLayout, the bar's inner row, for styling such as its
        // background.
        return binding.containerLayout;
    }
}
