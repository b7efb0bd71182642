/*
 * Links the activity_help layout to typed fields: an icon, a back icon, three RelativeLayout rows
 * and a page title. inflate loads the layout and passes its root to bind. bind looks up the six
 * children in a fixed order and throws a NullPointerException naming the first absent id, so every
 * field of a built binding is set. The root must be a LinearLayout, because bind casts it.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlDeviceList;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final TextView tvPageTitle;

  public ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceIcon,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlDeviceList,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlService,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.ivBack = ivBack;
    this.rlDeviceList = rlDeviceList;
    this.rlInfo = rlInfo;
    this.rlService = rlService;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent. This
    // keeps the cast in bind valid, and addView below attaches it only when asked. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id is set before each one so a break reports the correct
    // missing view. Views after the missing one are not searched.
    missingId: {
      // This id is in camel case, deviceIcon, unlike the snake_case ids of the other views in this
      // layout.
      id = R.id.deviceIcon;
      ImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_device_list;
      RelativeLayout rlDeviceList = rootView.findViewById(id);
      if (rlDeviceList == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_service;
      RelativeLayout rlService = rootView.findViewById(id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, deviceIcon, ivBack, rlDeviceList,
          rlInfo, rlService, tvPageTitle);
    }
    // getResourceName yields the "package:type/name" form, for example
    // "com.talbenex.photon:id/rl_info", which is appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
