/*
 * Typed access to activity_mine_print_history: btnDelete, cbAllSelect, failedInfo, ivBack,
 * ivReturn, llBottom, llFailed, myLv, refreshBtn and tvPageTitle under a LinearLayout root. bind
 * looks each one up by id and builds the binding only when all ten are found; otherwise it throws
 * a NullPointerException naming the first absent id.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.view.MyListView;
import com.talbenex.photon.R;

/**
 * Binds activity_mine_print_history.
 */
public final class ActivityMinePrintHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final TextView failedInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFailed;

  @NonNull
  public final MyListView myLv;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Arguments follow the alphabetical order of the ids, the same order bind looks them up in;
   * swapping two same-typed arguments, such as the two ImageViews or the two Buttons, would still
   * compile but bind the wrong views.
   */
  public ActivityMinePrintHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete, @NonNull CheckBox cbAllSelect, @NonNull TextView failedInfo, @NonNull ImageView ivBack, @NonNull ImageView ivReturn, @NonNull LinearLayout llBottom, @NonNull LinearLayout llFailed, @NonNull MyListView myLv, @NonNull Button refreshBtn, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cbAllSelect = cbAllSelect;
    this.failedInfo = failedInfo;
    this.ivBack = ivBack;
    this.ivReturn = ivReturn;
    this.llBottom = llBottom;
    this.llFailed = llFailed;
    this.myLv = myLv;
    this.refreshBtn = refreshBtn;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinePrintHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form that BaseActivity2 invokes by reflection; no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's top view rather than parent; a true
    // attachToParent then adds it by hand and needs parent non-null.
    View root = inflater.inflate(R.layout.activity_mine_print_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePrintHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order below; the first null breaks out with id naming that view, so
    // later views are not checked.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cb_all_select;
      CheckBox cbAllSelect = rootView.findViewById(id);
      if (cbAllSelect == null) {
        break missingId;
      }

      id = R.id.failed_info;
      TextView failedInfo = rootView.findViewById(id);
      if (failedInfo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_failed;
      LinearLayout llFailed = rootView.findViewById(id);
      if (llFailed == null) {
        break missingId;
      }

      id = R.id.my_lv;
      // The generic findViewById casts to MyListView, so a different view class at my_lv throws
      // ClassCastException.
      MyListView myLv = rootView.findViewById(id);
      if (myLv == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Root must be a LinearLayout or this cast fails.
      return new ActivityMinePrintHistoryBinding((LinearLayout) rootView, btnDelete, cbAllSelect, failedInfo, ivBack, ivReturn, llBottom, llFailed, myLv, refreshBtn, tvPageTitle);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
