/*
 * Links the activity_device_info layout to typed fields for its ten child views. inflate loads the
 * layout and passes its root to bind. bind looks up each child by id and throws if any is absent,
 * so a constructed binding never holds a missing view. The layout root must be a LinearLayout,
 * because bind casts it to that type, and getRoot returns that same view.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.R;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button delete;

  @NonNull
  public final TextView device;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceIp;

  @NonNull
  public final EditText deviceName;

  @NonNull
  public final TextView devicePort;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView save;

  @NonNull
  public final TextView tvPageTitle;

  public ActivityDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull Button delete,
      @NonNull TextView device, @NonNull ImageView deviceImage, @NonNull TextView deviceIp,
      @NonNull EditText deviceName, @NonNull TextView devicePort, @NonNull TextView deviceType,
      @NonNull ImageView ivBack, @NonNull ImageView save, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.delete = delete;
    this.device = device;
    this.deviceImage = deviceImage;
    this.deviceIp = deviceIp;
    this.deviceName = deviceName;
    this.devicePort = devicePort;
    this.deviceType = deviceType;
    this.ivBack = ivBack;
    this.save = save;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own top view rather than
    // parent, which bind needs for its cast. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id in id before searching, so a break leaves id naming the first
    // missing view. Later views are then not looked up.
    missingId: {
      id = R.id.delete;
      Button delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = rootView.findViewById(id);
      if (device == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.device_ip;
      TextView deviceIp = rootView.findViewById(id);
      if (deviceIp == null) {
        break missingId;
      }

      id = R.id.device_name;
      EditText deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_port;
      TextView devicePort = rootView.findViewById(id);
      if (devicePort == null) {
        break missingId;
      }

      id = R.id.device_type;
      TextView deviceType = rootView.findViewById(id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, delete, device, deviceImage,
          deviceIp, deviceName, devicePort, deviceType, ivBack, save, tvPageTitle);
    }
    // getResourceName turns the int id into the "package:type/name" form, for example
    // "com.talbenex.photon:id/delete", so the exception names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
