/*
 * Links the activity_device_select layout to its back icon, title text, TabLayout and ViewPager.
 * inflate loads the layout and hands its top view to bind, which finds each child by id. If any
 * child is absent, bind throws a NullPointerException naming the id, so every field of a returned
 * binding is set. The root is cast to CoordinatorLayout.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talbenex.photon.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDeviceSelectBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  public ActivityDeviceSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivBack, @NonNull TabLayout tabs, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabs = tabs;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, not parent. Any attaching
    // is done only by the addView below, when the flag asks for it.
    View root = inflater.inflate(R.layout.activity_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched, so after a break it names the missing view for the
    // message below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout, otherwise it throws
      // ClassCastException.
      return new ActivityDeviceSelectBinding((CoordinatorLayout) rootView, ivBack, tabs, tvTitle,
          viewPager);
    }
    // The resource name, such as "com.talbenex.photon:id/tabs", makes the exception identify which
    // view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
