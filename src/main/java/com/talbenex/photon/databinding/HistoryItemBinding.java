/*
 * Binds the history_item layout: a LinearLayout root holding a TextView, a CheckBox and an
 * ImageView, each looked up by ID. The inflate overloads inflate R.layout.history_item and hand
 * the root to bind. bind either builds the binding or throws, naming the first ID it did not find.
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

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final CheckBox itemCb;

  /**
   * The same object as rootView, not a separate child; bind fills it from the root itself.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ImageView next;

  public HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fileName,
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
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachment is always off in the inflate call; when attachToParent is true, parent.addView is
    // called by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      // No lookup here: llBg is the root cast to LinearLayout, so it can never be null and id is
      // left unchanged. A root of another class fails this cast before next is looked up.
      LinearLayout llBg = (LinearLayout) rootView;

      // If next is absent, id is reassigned to R.id.next just before, so the message names it
      // rather than item_cb.
      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // rootView and llBg receive the same object, so changes made through either field affect one
      // view.
      return new HistoryItemBinding((LinearLayout) rootView, fileName, itemCb, llBg, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
