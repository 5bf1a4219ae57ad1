/*
 * View binding for activity_search_poiparking, a ConstraintLayout root holding one required
 * FrameLayout with the ID content. inflate builds the tree and passes it to bind, which finds that
 * FrameLayout by ID and wraps it, or throws naming the missing ID.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;

public final class ActivitySearchPoiparkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to this module's R.id.content, a resource ID distinct from android.R.id.content.
   */
  @NonNull
  public final FrameLayout content;

  private ActivitySearchPoiparkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPoiparkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPoiparkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching; with attachToParent true the following addView
    // needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_poiparking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPoiparkingBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup sits in this labelled block, so a missing content view breaks out with id
    // still set to R.id.content.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Built only after content was found; the cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new ActivitySearchPoiparkingBinding((ConstraintLayout) rootView, content);
    }
    // With a single lookup, the resource name reported here can only be the one for content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
