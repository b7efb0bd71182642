/*
 * Binds the mine-page layout: a page title, a recent-device section holding a nested device item
 * binding, and four rows for device list, print history, help and settings, each with an icon.
 * inflate creates the tree from R.layout.fragment_mine and passes it to bind. bind resolves the
 * included device view first, wraps it in its own binding, then looks up the remaining ten views.
 * The first absent id stops binding with an error.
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

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding for the included device item rather than a plain view, so its children
   * are reached through this object.
   */
  @NonNull
  public final DeviceItemBinding device;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView latelyDeviceIcon;

  @NonNull
  public final LinearLayout llLatelyDevice;

  @NonNull
  public final RelativeLayout rlDeviceList;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlPrintHistory;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView tvPageTitle;

  public FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull DeviceItemBinding device,
      @NonNull ImageView deviceIcon, @NonNull ImageView helpIcon, @NonNull ImageView historyIcon,
      @NonNull ImageView latelyDeviceIcon, @NonNull LinearLayout llLatelyDevice,
      @NonNull RelativeLayout rlDeviceList, @NonNull RelativeLayout rlHelp,
      @NonNull RelativeLayout rlPrintHistory, @NonNull RelativeLayout rlSetting,
      @NonNull ImageView settingIcon, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.device = device;
    this.deviceIcon = deviceIcon;
    this.helpIcon = helpIcon;
    this.historyIcon = historyIcon;
    this.latelyDeviceIcon = latelyDeviceIcon;
    this.llLatelyDevice = llLatelyDevice;
    this.rlDeviceList = rlDeviceList;
    this.rlHelp = rlHelp;
    this.rlPrintHistory = rlPrintHistory;
    this.rlSetting = rlSetting;
    this.settingIcon = settingIcon;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, so the root is added by hand
    // afterwards. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The included device view is checked first. If it is absent, the error names it and none of
      // the later views are searched.
      id = R.id.device;
      View device = rootView.findViewById(id);
      if (device == null) {
        break missingId;
      }
      // The found view is passed to DeviceItemBinding.bind, so that binding's own lookups run
      // inside this subtree. Nothing here catches an exception from that call, so it propagates
      // unchanged instead of reaching the missing-id branch.
      DeviceItemBinding binding_device = DeviceItemBinding.bind(device);

      id = R.id.deviceIcon;
      ImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = rootView.findViewById(id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      ImageView historyIcon = rootView.findViewById(id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.latelyDeviceIcon;
      ImageView latelyDeviceIcon = rootView.findViewById(id);
      if (latelyDeviceIcon == null) {
        break missingId;
      }

      id = R.id.llLatelyDevice;
      LinearLayout llLatelyDevice = rootView.findViewById(id);
      if (llLatelyDevice == null) {
        break missingId;
      }

      id = R.id.rlDeviceList;
      RelativeLayout rlDeviceList = rootView.findViewById(id);
      if (rlDeviceList == null) {
        break missingId;
      }

      id = R.id.rlHelp;
      RelativeLayout rlHelp = rootView.findViewById(id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rlPrintHistory;
      RelativeLayout rlPrintHistory = rootView.findViewById(id);
      if (rlPrintHistory == null) {
        break missingId;
      }

      id = R.id.rlSetting;
      RelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.settingIcon;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // binding_device is stored in place of the raw included view. The root must be a
      // LinearLayout for this cast to succeed.
      return new FragmentMineBinding((LinearLayout) rootView, binding_device, deviceIcon, helpIcon,
          historyIcon, latelyDeviceIcon, llLatelyDevice, rlDeviceList, rlHelp, rlPrintHistory,
          rlSetting, settingIcon, tvPageTitle);
    }
    // id holds whichever of the eleven lookups failed first; for example, if only rlSetting is
    // absent, the message ends with id/rlSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
