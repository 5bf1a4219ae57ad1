/*
 * Binds the download progress layout, a ConstraintLayout root with a ProgressBar and a TextView.
 * inflate creates the layout and bind finds both children by id. It returns the binding only when
 * both exist; otherwise it throws with the resource name of the one that is missing.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class EtcDownloadProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the id progressBar2 in the layout, not from an id matching the field name.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private EtcDownloadProgressBinding(@NonNull ConstraintLayout rootView,
    @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @NonNull
    public static EtcDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper LayoutParams while
        // the returned view stays the layout root. The addView call attaches it only when asked.
        View root = inflater.inflate(R.layout.layout_etc_download_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcDownloadProgressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The ProgressBar is looked up first, so if both children are missing the message
            // names progressBar2.
            id = R.id.progressBar2;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The layout id here is textView. The field name progressText is given only by this
            // binding.
            id = R.id.textView;
            TextView progressText = rootView.findViewById(id);
            if (progressText == null) {
                break missingId;
            }

            // Both children were found. The root must be a ConstraintLayout or the cast throws
            // ClassCastException.
            return new EtcDownloadProgressBinding((ConstraintLayout) rootView, progressBar, progressText);
        }
        // The resource name of the failed id is appended to the text from StringCrypt.decrypt to
        // form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
