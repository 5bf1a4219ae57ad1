/*
 * Binds the item_recycler_view_agent_list layout, a LinearLayout root with four TextViews for an
 * agent's code, name, phone and a first-word label. inflate creates the tree and passes its root
 * to bind, which looks the children up by id in that order. bind returns a new binding only if all
 * four are present; otherwise it throws NullPointerException with the missing id's resource name.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ItemRecyclerViewAgentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agentCode;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final TextView agentPhone;

  @NonNull
  public final TextView firstWord;

  private ItemRecyclerViewAgentListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agentCode, @NonNull TextView agentName, @NonNull TextView agentPhone,
      @NonNull TextView firstWord) {
    this.rootView = rootView;
    this.agentCode = agentCode;
    this.agentName = agentName;
    this.agentPhone = agentPhone;
    this.firstWord = firstWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewAgentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewAgentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root; parent, if given, only
    // shapes its layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_view_agent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewAgentListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before every lookup, so after a break it names the failed view; e.g. with no
    // agent phone view, code and name are found and id is R.id.etclibrary_tv_agent_phone.
    missingId: {
      id = R.id.etclibrary_tv_agent_code;
      TextView agentCode = (TextView) rootView.findViewById(id);
      if (agentCode == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_agent_name;
      TextView agentName = (TextView) rootView.findViewById(id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_agent_phone;
      TextView agentPhone = (TextView) rootView.findViewById(id);
      if (agentPhone == null) {
        break missingId;
      }

      // The manager list binding looks up the same tv_first_word id; each search is confined to
      // its own root, so the shared name does not clash.
      id = R.id.tv_first_word;
      TextView firstWord = (TextView) rootView.findViewById(id);
      if (firstWord == null) {
        break missingId;
      }

      return new ItemRecyclerViewAgentListBinding((LinearLayout) rootView, agentCode, agentName,
          agentPhone, firstWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
