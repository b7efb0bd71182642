/*
 * Binds the edit-device dialog layout: two buttons, four text inputs and four labels, all held as
 * non-null fields under a LinearLayout root. inflate builds the tree from
 * R.layout.edit_device_dialog and hands it to bind. bind resolves each view by id in a fixed order
 * and stops at the first one it cannot find. Callers read and write the dialog's inputs through
 * the public fields.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.R;

public final class EditDeviceDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConnectCancel;

  @NonNull
  public final Button btnConnectSure;

  @NonNull
  public final EditText etIpAddress;

  @NonNull
  public final EditText etNameText;

  @NonNull
  public final EditText etPortText;

  @NonNull
  public final EditText selectType;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given, without checks. Only bind guarantees that none of them are null.
   */
  public EditDeviceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConnectCancel, @NonNull Button btnConnectSure,
      @NonNull EditText etIpAddress, @NonNull EditText etNameText, @NonNull EditText etPortText,
      @NonNull EditText selectType, @NonNull TextView textView10, @NonNull TextView textView20,
      @NonNull TextView textView9, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConnectCancel = btnConnectCancel;
    this.btnConnectSure = btnConnectSure;
    this.etIpAddress = etIpAddress;
    this.etNameText = etNameText;
    this.etPortText = etPortText;
    this.selectType = selectType;
    this.textView10 = textView10;
    this.textView20 = textView20;
    this.textView9 = textView9;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, because attaching there would return the parent
    // instead of the root bind needs. The manual addView does the attaching, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDeviceDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, and the first null result breaks out of the
    // block, so later views are never looked up. For example, if both buttons are missing, only
    // btnConnectCancel is reported, because it is searched first.
    missingId: {
      id = R.id.btnConnectCancel;
      Button btnConnectCancel = rootView.findViewById(id);
      if (btnConnectCancel == null) {
        break missingId;
      }

      id = R.id.btnConnectSure;
      Button btnConnectSure = rootView.findViewById(id);
      if (btnConnectSure == null) {
        break missingId;
      }

      id = R.id.etIpAddress;
      EditText etIpAddress = rootView.findViewById(id);
      if (etIpAddress == null) {
        break missingId;
      }

      id = R.id.etNameText;
      EditText etNameText = rootView.findViewById(id);
      if (etNameText == null) {
        break missingId;
      }

      id = R.id.etPortText;
      EditText etPortText = rootView.findViewById(id);
      if (etPortText == null) {
        break missingId;
      }

      id = R.id.selectType;
      EditText selectType = rootView.findViewById(id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Unlike the others, the title id comes from the androidx.media resource class rather than
      // the app's R. The layout's title view must carry that id for this lookup to succeed.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast then requires the root to be a
      // LinearLayout. The children may sit at any depth, because findViewById searches the whole
      // subtree.
      return new EditDeviceDialogBinding((LinearLayout) rootView, btnConnectCancel, btnConnectSure,
          etIpAddress, etNameText, etPortText, selectType, textView10, textView20, textView9,
          title);
    }
    // getResourceName turns the recorded integer id into a readable package:id/name string, so the
    // message names the failing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
