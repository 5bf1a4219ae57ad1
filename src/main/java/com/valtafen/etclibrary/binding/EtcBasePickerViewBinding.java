/*
 * Binds the picker container layout, whose FrameLayout root holds a content_container FrameLayout.
 * inflate builds the layout and passes the root to bind. bind requires only that one child and
 * throws, naming it, when it is absent.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

/**
 * 选择器容器布局的视图绑定。
 */
public final class EtcBasePickerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * Refers to the same object as rootView, exposed again as a public field so callers can reach
     * the root frame without going through getRoot.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private EtcBasePickerViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer,
            @NonNull FrameLayout rootFrame) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.rootFrame = rootFrame;
    }

    @NonNull
    public static EtcBasePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcBasePickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_etc_basepickerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcBasePickerViewBinding bind(@NonNull View rootView) {
        // With a single child to check, the missing-id path is written inline instead of through a
        // labelled block.
        int id = R.id.content_container;
        FrameLayout contentContainer = rootView.findViewById(id);
        if (contentContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
        }

        // The root is cast to FrameLayout twice, once for rootFrame and once for the constructor.
        // Either cast throws ClassCastException if the root is some other view class.
        FrameLayout rootFrame = (FrameLayout) rootView;
        return new EtcBasePickerViewBinding((FrameLayout) rootView, contentContainer, rootFrame);
    }
}
