/*
 * Binds the views of the ETC dot search screen to typed fields. These are a search input with its
 * delete icon and search text, a back icon, a top bar layout, a no-result layout, a RecyclerView
 * for the result list, and a SmartRefreshLayout from the scwang refresh library. The inflate
 * overloads inflate the search layout and pass its root to bind. bind checks all eight lookups in
 * order and throws a NullPointerException naming the first missing view. Any binding it returns
 * holds no null field.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class EtcDotSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText searchEdit;

  public final ImageView backImage;

  public final ImageView deleteImage;

  public final LinearLayout noResultLayout;

  public final LinearLayout topLayout;

  /**
   * The result list view; this binding only exposes it, and the caller supplies its adapter and
   * layout manager.
   */
  public final RecyclerView recyclerView;

  public final TextView searchText;

  /**
   * The refresh container from the scwang SmartRefresh library; its class must be on the classpath
   * for both the layout inflation and this field's type to resolve.
   */
  public final SmartRefreshLayout refreshLayout;

  private EtcDotSearchBinding(LinearLayout rootView, EditText searchEdit, ImageView backImage,
      ImageView deleteImage, LinearLayout noResultLayout, LinearLayout topLayout,
      RecyclerView recyclerView, TextView searchText, SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.backImage = backImage;
    this.deleteImage = deleteImage;
    this.noResultLayout = noResultLayout;
    this.topLayout = topLayout;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static EtcDotSearchBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static EtcDotSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching, when asked,
    // happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_dot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EtcDotSearchBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block past the return, so the throw below
    // always reports the most recently assigned id.
    missingId: {
      id = R.id.etclibrary_edt_dot_search;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_dot_search_delete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_dot_search_no_result;
      LinearLayout noResultLayout = rootView.findViewById(id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_dot_search_top;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_rv_dot_search_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_search_search;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // The refresh layout is looked up last, so it is reported only when every other view was
      // found.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new EtcDotSearchBinding((LinearLayout) rootView, searchEdit, backImage, deleteImage,
          noResultLayout, topLayout, recyclerView, searchText, refreshLayout);
    }
    // getResourceName turns the id into its full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }
}
