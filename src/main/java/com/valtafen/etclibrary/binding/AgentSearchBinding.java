/*
 * Binds the agent-search layout to a LinearLayout root and eight typed child views: two ImageView
 * buttons, a result RecyclerView, an EditText, two TextViews and two LinearLayout containers. The
 * inflate methods build the tree and hand it to bind, which looks up each child by id and throws
 * on the first one missing. The instance holds nothing but these final references.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valtafen.etclibrary.R;

/** View binding of layout/activity_app_sdk_agent_search (agent search). */
public final class AgentSearchBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the tree root to LinearLayout and fails with
   * ClassCastException on any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout noResultLayout;

  /**
   * Held as a reference only; no adapter is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No text listener or input handling is attached here.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView searchHintText;

  @NonNull
  public final TextView searchTextButton;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Private, so only bind creates instances, after each lookup has passed its null check.
   */
  private AgentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView deleteButton, @NonNull LinearLayout noResultLayout, @NonNull RecyclerView recyclerView, @NonNull EditText searchEditText, @NonNull TextView searchHintText, @NonNull TextView searchTextButton, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.noResultLayout = noResultLayout;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchHintText = searchHintText;
    this.searchTextButton = searchTextButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from one and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and root stays this
    // layout's own top view for bind.
    View root = inflater.inflate(R.layout.activity_app_sdk_agent_search, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so breaking out names the first missing view in the order
    // below.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.no_result_layout;
      LinearLayout noResultLayout = rootView.findViewById(id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_hint_text;
      TextView searchHintText = rootView.findViewById(id);
      if (searchHintText == null) {
        break missingId;
      }

      id = R.id.search_text_button;
      TextView searchTextButton = rootView.findViewById(id);
      if (searchTextButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new AgentSearchBinding((LinearLayout) rootView, backButton, deleteButton, noResultLayout, recyclerView, searchEditText, searchHintText, searchTextButton, topBar);
    }
    // Example: if back_button and delete_button are found but no_result_layout is not, the message
    // is a resource name ending in id/no_result_layout.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
