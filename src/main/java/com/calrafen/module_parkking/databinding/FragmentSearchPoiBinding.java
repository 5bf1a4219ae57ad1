/*
 * Holds direct references to the views of the fragment_search_poi layout: an EditText, a
 * RecyclerView, a ConstraintLayout Group, a TagFlowLayout, and a set of image and text views under
 * a ConstraintLayout root. inflate builds the view tree and passes its root to bind, which
 * resolves fifteen child views by id in a fixed order and hands them all to the private
 * constructor. The first id that resolves to nothing stops the lookup and is reported by name. The
 * root must be a ConstraintLayout, since bind casts it before constructing the binding.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;
import com.calrafen.module_parkking.view.flow2.TagFlowLayout;

public final class FragmentSearchPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final RecyclerView flOrderlistContent;

  /**
   * A ConstraintLayout Group references other views by id, and changing its visibility applies to
   * all of them. Here it is looked up like any other child.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final TagFlowLayout idTagflowlayout;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Typed as LinearLayout, so the view carrying this id must be one; a view of another class under
   * this id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout ivEmpty;

  @NonNull
  public final ImageView ivFangdajing;

  @NonNull
  public final ImageView ivOrdersearchBack;

  @NonNull
  public final ImageView ivSearchBg;

  @NonNull
  public final ImageView ivSearchHistoryDelete;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHisttory;

  @NonNull
  public final TextView tvKeywordText;

  @NonNull
  public final View vLine;

  /**
   * Receives every view already resolved by bind. There are five ImageView and four TextView
   * parameters, so swapping two of the same type would still compile but wire the wrong views; the
   * order must match the call in bind.
   */
  private FragmentSearchPoiBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etKeyword,
      @NonNull RecyclerView flOrderlistContent, @NonNull Group historyGroup,
      @NonNull TagFlowLayout idTagflowlayout, @NonNull ImageView ivDelete,
      @NonNull LinearLayout ivEmpty, @NonNull ImageView ivFangdajing,
      @NonNull ImageView ivOrdersearchBack, @NonNull ImageView ivSearchBg,
      @NonNull ImageView ivSearchHistoryDelete, @NonNull TextView tvCancel,
      @NonNull TextView tvCity, @NonNull TextView tvHisttory, @NonNull TextView tvKeywordText,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.flOrderlistContent = flOrderlistContent;
    this.historyGroup = historyGroup;
    this.idTagflowlayout = idTagflowlayout;
    this.ivDelete = ivDelete;
    this.ivEmpty = ivEmpty;
    this.ivFangdajing = ivFangdajing;
    this.ivOrdersearchBack = ivOrdersearchBack;
    this.ivSearchBg = ivSearchBg;
    this.ivSearchHistoryDelete = ivSearchHistoryDelete;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvHisttory = tvHisttory;
    this.tvKeywordText = tvKeywordText;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params during inflation. The root joins it
    // through addView below, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPoiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step writes id before its lookup, so on a break id still holds the one that failed. For
    // example, if et_keyword and fl_orderlist_content are found but history_group is not, id is
    // R.id.history_group and none of the later lookups run.
    missingId: {
      id = R.id.et_keyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.fl_orderlist_content;
      RecyclerView flOrderlistContent = ViewBindings.findChildViewById(rootView, id);
      if (flOrderlistContent == null) {
        break missingId;
      }

      id = R.id.history_group;
      Group historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.id_tagflowlayout;
      TagFlowLayout idTagflowlayout = ViewBindings.findChildViewById(rootView, id);
      if (idTagflowlayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      LinearLayout ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_fangdajing;
      ImageView ivFangdajing = ViewBindings.findChildViewById(rootView, id);
      if (ivFangdajing == null) {
        break missingId;
      }

      id = R.id.iv_ordersearch_back;
      ImageView ivOrdersearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivOrdersearchBack == null) {
        break missingId;
      }

      id = R.id.iv_search_bg;
      ImageView ivSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBg == null) {
        break missingId;
      }

      id = R.id.iv_search_history_delete;
      ImageView ivSearchHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_histtory;
      TextView tvHisttory = ViewBindings.findChildViewById(rootView, id);
      if (tvHisttory == null) {
        break missingId;
      }

      id = R.id.tv_keyword_text;
      TextView tvKeywordText = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, which is what the @NonNull
      // annotation on every field relies on.
      return new FragmentSearchPoiBinding((ConstraintLayout) rootView, etKeyword, flOrderlistContent,
          historyGroup, idTagflowlayout, ivDelete, ivEmpty, ivFangdajing, ivOrdersearchBack,
          ivSearchBg, ivSearchHistoryDelete, tvCancel, tvCity, tvHisttory, tvKeywordText, vLine);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the absent layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
