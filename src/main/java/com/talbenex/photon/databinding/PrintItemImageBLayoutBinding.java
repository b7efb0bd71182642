/*
 * Wraps the inflated print_item_image_b_layout, which exposes only its root LinearLayout; the
 * inflate overloads build the layout, add it to parent only when asked, and pass it to bind.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.R;

public final class PrintItemImageBLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PrintItemImageBLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintItemImageBLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintItemImageBLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.print_item_image_b_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintItemImageBLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, bind checks only the root and names it in the exception; a root
    // of any type other than LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrintItemImageBLayoutBinding((LinearLayout) rootView);
  }
}
