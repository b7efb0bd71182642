/*
 * Wraps the inflated print_file_item layout: a file name TextView, a CheckBox and a next
 * ImageView, with llBg being the root LinearLayout itself. inflate builds the layout and passes it
 * to bind, which looks up the three children and throws NullPointerException naming the first one
 * absent.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.R;

public final class PrintFileItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final CheckBox itemCb;

  /**
   * Same object as rootView: bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ImageView next;

  public PrintFileItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fileName,
      @NonNull CheckBox itemCb, @NonNull LinearLayout llBg, @NonNull ImageView next) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.itemCb = itemCb;
    this.llBg = llBg;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so layout params still come from parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.print_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintFileItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Checked in the order file_name, item_cb, next; if both item_cb and next are absent, the
      // message names item_cb only.
      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.item_cb;
      CheckBox itemCb = rootView.findViewById(id);
      if (itemCb == null) {
        break missingId;
      }

      // No lookup here, so llBg can never be the reported view; a root that is not a LinearLayout
      // throws ClassCastException at this cast.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      return new PrintFileItemBinding((LinearLayout) rootView, fileName, itemCb, llBg, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
