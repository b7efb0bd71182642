/*
 * Typed access to activity_main: the bottom navigation bar and the pager, looked up by id under a
 * LinearLayout root; a missing one stops bind with a NullPointerException carrying its resource
 * name.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbenex.photon.view.NoScrollViewPager;
import com.talbenex.photon.R;

/**
 * Binds activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bnv;

  @NonNull
  public final NoScrollViewPager viewPager;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bnv, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bnv = bnv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity2 finds this one-argument method by reflection; it inflates with no parent and
    // returns the unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, but attaching below dereferences it, so attachToParent true needs a
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bnv first, then view_pager; the id left set when breaking out is the one
    // reported.
    missingId: {
      id = R.id.bnv;
      BottomNavigationView bnv = rootView.findViewById(id);
      if (bnv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // findViewById returned the pager typed as NoScrollViewPager; a layout using another class
      // at that id fails that cast with ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, bnv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
