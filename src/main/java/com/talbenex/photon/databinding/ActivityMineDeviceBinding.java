/*
 * Typed access to activity_mine_device: bind resolves the back icon, the add row, the MyListView
 * list and the page title by id, in that order, then wraps them with the LinearLayout root; any
 * view not found aborts with an exception naming its id.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.view.MyListView;
import com.talbenex.photon.R;

/**
 * Binds activity_mine_device.
 */
public final class ActivityMineDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final MyListView myLv;

  @NonNull
  public final TextView tvPageTitle;

  public ActivityMineDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llAdd, @NonNull MyListView myLv, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAdd = llAdd;
    this.myLv = myLv;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Entry point BaseActivity2 invokes reflectively; it delegates with no parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root stays the layout's own top view; with attachToParent true
    // it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_mine_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still on that view, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.my_lv;
      MyListView myLv = rootView.findViewById(id);
      if (myLv == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityMineDeviceBinding((LinearLayout) rootView, ivBack, llAdd, myLv, tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
