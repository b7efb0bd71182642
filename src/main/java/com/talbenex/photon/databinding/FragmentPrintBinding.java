/*
 * Gives typed access to the views of the fragment_print layout, so callers can reach them without
 * repeated findViewById calls. Callers get an instance from an inflate overload, which inflates
 * R.layout.fragment_print and passes the root to bind, or they call bind on a root that is already
 * inflated. bind looks up 47 child views by ID and stops at the first one that is absent, throwing
 * with that view's resource name. Otherwise it passes all of them, with the root cast to
 * LinearLayout, to the constructor. An instance holds no other state: every field is final and set
 * once.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.R;
import com.talbenex.photon.view.CircleProgressView;

/**
 * Implements ViewBinding, whose only contract method is getRoot; its covariant return type lets
 * callers use the root as a LinearLayout without casting.
 */
public final class FragmentPrintBinding implements ViewBinding {
  /**
   * The same object that was passed to bind. bind casts it to LinearLayout only after every child
   * lookup succeeds, so a layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The fields after rootView are ordered by name. bind looks them up in that same order, and the
   * constructor takes them in that order too. No field is derived from another; each one is a
   * separate view that must be present under its own ID.
   */
  @NonNull
  public final EditText bottomExposureTime;

  @NonNull
  public final TextView bottomExposureTimeAdd;

  @NonNull
  public final TextView bottomExposureTimeSubtract;

  @NonNull
  public final TextView downSpeedAdd;

  @NonNull
  public final EditText downSpeedEdit;

  @NonNull
  public final TextView downSpeedSubtract;

  @NonNull
  public final EditText exposureTime;

  @NonNull
  public final TextView exposureTimeAdd;

  @NonNull
  public final TextView exposureTimeSubtract;

  /**
   * bind assigns the lookup for R.id.fl_pro straight to this type, so the view under that ID must
   * be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout flPro;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView layerNum;

  @NonNull
  public final TextView layerNumberAdd;

  @NonNull
  public final EditText layerNumberEdit;

  @NonNull
  public final TextView layerNumberSubtract;

  @NonNull
  public final TextView lightingTimeAdd;

  @NonNull
  public final EditText lightingTimeEdit;

  @NonNull
  public final TextView lightingTimeSubtract;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNeedMaterial;

  @NonNull
  public final LinearLayout llPrintLayer;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llTextBg;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView needMaterial;

  /**
   * Declared as AppCompatTextView, as are printStatusTv and printTime. A plain TextView under any
   * of these three IDs fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView percentage;

  @NonNull
  public final ImageView printImage;

  @NonNull
  public final TextView printName;

  @NonNull
  public final AppCompatTextView printStatusTv;

  @NonNull
  public final AppCompatTextView printTime;

  /**
   * Typed as the app's CircleProgressView, so the layout must declare that class, or a subclass,
   * at R.id.progress.
   */
  @NonNull
  public final CircleProgressView progress;

  /**
   * Held only as a plain View, so any view class at R.id.right_bg passes bind; its check is
   * presence alone.
   */
  @NonNull
  public final View rightBg;

  @NonNull
  public final RelativeLayout rightSetting;

  @NonNull
  public final LinearLayout rlCircleBg;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final Button settingBtn;

  @NonNull
  public final ImageView stopImage;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView totalLayerNum;

  @NonNull
  public final TextView tvNeedMaterial;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView upHeightAdd;

  @NonNull
  public final EditText upHeightEdit;

  @NonNull
  public final TextView upHeightSubtract;

  @NonNull
  public final TextView upSpeedAdd;

  @NonNull
  public final EditText upSpeedEdit;

  @NonNull
  public final TextView upSpeedSubtract;

  public FragmentPrintBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bottomExposureTime, @NonNull TextView bottomExposureTimeAdd,
      @NonNull TextView bottomExposureTimeSubtract, @NonNull TextView downSpeedAdd,
      @NonNull EditText downSpeedEdit, @NonNull TextView downSpeedSubtract,
      @NonNull EditText exposureTime, @NonNull TextView exposureTimeAdd,
      @NonNull TextView exposureTimeSubtract, @NonNull FrameLayout flPro, @NonNull ImageView ivBack,
      @NonNull TextView layerNum, @NonNull TextView layerNumberAdd,
      @NonNull EditText layerNumberEdit, @NonNull TextView layerNumberSubtract,
      @NonNull TextView lightingTimeAdd, @NonNull EditText lightingTimeEdit,
      @NonNull TextView lightingTimeSubtract, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llNeedMaterial, @NonNull LinearLayout llPrintLayer,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llTextBg, @NonNull TextView model,
      @NonNull TextView needMaterial, @NonNull AppCompatTextView percentage,
      @NonNull ImageView printImage, @NonNull TextView printName,
      @NonNull AppCompatTextView printStatusTv, @NonNull AppCompatTextView printTime,
      @NonNull CircleProgressView progress, @NonNull View rightBg,
      @NonNull RelativeLayout rightSetting, @NonNull LinearLayout rlCircleBg,
      @NonNull ImageView setting, @NonNull Button settingBtn, @NonNull ImageView stopImage,
      @NonNull RelativeLayout toolbar, @NonNull TextView totalLayerNum,
      @NonNull TextView tvNeedMaterial, @NonNull TextView tvPageTitle, @NonNull TextView upHeightAdd,
      @NonNull EditText upHeightEdit, @NonNull TextView upHeightSubtract,
      @NonNull TextView upSpeedAdd, @NonNull EditText upSpeedEdit,
      @NonNull TextView upSpeedSubtract) {
    this.rootView = rootView;
    this.bottomExposureTime = bottomExposureTime;
    this.bottomExposureTimeAdd = bottomExposureTimeAdd;
    this.bottomExposureTimeSubtract = bottomExposureTimeSubtract;
    this.downSpeedAdd = downSpeedAdd;
    this.downSpeedEdit = downSpeedEdit;
    this.downSpeedSubtract = downSpeedSubtract;
    this.exposureTime = exposureTime;
    this.exposureTimeAdd = exposureTimeAdd;
    this.exposureTimeSubtract = exposureTimeSubtract;
    this.flPro = flPro;
    this.ivBack = ivBack;
    this.layerNum = layerNum;
    this.layerNumberAdd = layerNumberAdd;
    this.layerNumberEdit = layerNumberEdit;
    this.layerNumberSubtract = layerNumberSubtract;
    this.lightingTimeAdd = lightingTimeAdd;
    this.lightingTimeEdit = lightingTimeEdit;
    this.lightingTimeSubtract = lightingTimeSubtract;
    this.llBottom = llBottom;
    this.llNeedMaterial = llNeedMaterial;
    this.llPrintLayer = llPrintLayer;
    this.llProgress = llProgress;
    this.llTextBg = llTextBg;
    this.model = model;
    this.needMaterial = needMaterial;
    this.percentage = percentage;
    this.printImage = printImage;
    this.printName = printName;
    this.printStatusTv = printStatusTv;
    this.printTime = printTime;
    this.progress = progress;
    this.rightBg = rightBg;
    this.rightSetting = rightSetting;
    this.rlCircleBg = rlCircleBg;
    this.setting = setting;
    this.settingBtn = settingBtn;
    this.stopImage = stopImage;
    this.toolbar = toolbar;
    this.totalLayerNum = totalLayerNum;
    this.tvNeedMaterial = tvNeedMaterial;
    this.tvPageTitle = tvPageTitle;
    this.upHeightAdd = upHeightAdd;
    this.upHeightEdit = upHeightEdit;
    this.upHeightSubtract = upHeightSubtract;
    this.upSpeedAdd = upSpeedAdd;
    this.upSpeedEdit = upSpeedEdit;
    this.upSpeedSubtract = upSpeedSubtract;
  }

  /**
   * Returns the root held since construction; no lookup or inflation happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container. The result is returned detached, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it. A null parent is allowed only with attachToParent false.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the inflater returns the layout's own
    // root rather than the parent. parent still supplies the layout params. Attaching is done by
    // hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the exception is thrown when the root is
    // already inside parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any root that is already inflated. findViewById searches rootView and its descendants
   * only, so views outside that subtree are not found. Each lookup is assigned straight to its
   * declared type, so a view of the wrong class under a known ID throws ClassCastException, not
   * the missing-view error.
   */
  @NonNull
  public static FragmentPrintBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Labelled block: every break skips the constructor call and lands at the throw below, with id
    // still holding the ID just looked up. For example, if bottom_exposure_time and
    // bottom_exposure_time_add resolve but bottom_exposure_time_subtract does not, id holds that
    // third ID and the message names it.
    missingId: {
      // id is reassigned before every lookup, so at the moment of a break it names the view that
      // was being searched for.
      id = R.id.bottom_exposure_time;
      EditText bottomExposureTime = rootView.findViewById(id);
      if (bottomExposureTime == null) {
        break missingId;
      }

      id = R.id.bottom_exposure_time_add;
      TextView bottomExposureTimeAdd = rootView.findViewById(id);
      if (bottomExposureTimeAdd == null) {
        break missingId;
      }

      id = R.id.bottom_exposure_time_subtract;
      TextView bottomExposureTimeSubtract = rootView.findViewById(id);
      if (bottomExposureTimeSubtract == null) {
        break missingId;
      }

      id = R.id.down_speed_add;
      TextView downSpeedAdd = rootView.findViewById(id);
      if (downSpeedAdd == null) {
        break missingId;
      }

      id = R.id.down_speed_edit;
      EditText downSpeedEdit = rootView.findViewById(id);
      if (downSpeedEdit == null) {
        break missingId;
      }

      id = R.id.down_speed_subtract;
      TextView downSpeedSubtract = rootView.findViewById(id);
      if (downSpeedSubtract == null) {
        break missingId;
      }

      id = R.id.exposure_time;
      EditText exposureTime = rootView.findViewById(id);
      if (exposureTime == null) {
        break missingId;
      }

      id = R.id.exposure_time_add;
      TextView exposureTimeAdd = rootView.findViewById(id);
      if (exposureTimeAdd == null) {
        break missingId;
      }

      id = R.id.exposure_time_subtract;
      TextView exposureTimeSubtract = rootView.findViewById(id);
      if (exposureTimeSubtract == null) {
        break missingId;
      }

      id = R.id.fl_pro;
      FrameLayout flPro = rootView.findViewById(id);
      if (flPro == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layer_num;
      TextView layerNum = rootView.findViewById(id);
      if (layerNum == null) {
        break missingId;
      }

      id = R.id.layer_number_add;
      TextView layerNumberAdd = rootView.findViewById(id);
      if (layerNumberAdd == null) {
        break missingId;
      }

      id = R.id.layer_number_edit;
      EditText layerNumberEdit = rootView.findViewById(id);
      if (layerNumberEdit == null) {
        break missingId;
      }

      id = R.id.layer_number_subtract;
      TextView layerNumberSubtract = rootView.findViewById(id);
      if (layerNumberSubtract == null) {
        break missingId;
      }

      id = R.id.lighting_time_add;
      TextView lightingTimeAdd = rootView.findViewById(id);
      if (lightingTimeAdd == null) {
        break missingId;
      }

      id = R.id.lighting_time_edit;
      EditText lightingTimeEdit = rootView.findViewById(id);
      if (lightingTimeEdit == null) {
        break missingId;
      }

      id = R.id.lighting_time_subtract;
      TextView lightingTimeSubtract = rootView.findViewById(id);
      if (lightingTimeSubtract == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_need_material;
      LinearLayout llNeedMaterial = rootView.findViewById(id);
      if (llNeedMaterial == null) {
        break missingId;
      }

      id = R.id.ll_print_layer;
      LinearLayout llPrintLayer = rootView.findViewById(id);
      if (llPrintLayer == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_text_bg;
      LinearLayout llTextBg = rootView.findViewById(id);
      if (llTextBg == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.need_material;
      TextView needMaterial = rootView.findViewById(id);
      if (needMaterial == null) {
        break missingId;
      }

      id = R.id.percentage;
      AppCompatTextView percentage = rootView.findViewById(id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.print_image;
      ImageView printImage = rootView.findViewById(id);
      if (printImage == null) {
        break missingId;
      }

      id = R.id.print_name;
      TextView printName = rootView.findViewById(id);
      if (printName == null) {
        break missingId;
      }

      id = R.id.print_status_tv;
      AppCompatTextView printStatusTv = rootView.findViewById(id);
      if (printStatusTv == null) {
        break missingId;
      }

      id = R.id.print_time;
      AppCompatTextView printTime = rootView.findViewById(id);
      if (printTime == null) {
        break missingId;
      }

      // Like every other lookup, this checks only that a view of the declared class exists. The
      // CircleProgressView was already constructed during inflation, not here.
      id = R.id.progress;
      CircleProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.right_bg;
      View rightBg = rootView.findViewById(id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.right_setting;
      RelativeLayout rightSetting = rootView.findViewById(id);
      if (rightSetting == null) {
        break missingId;
      }

      id = R.id.rl_circle_bg;
      LinearLayout rlCircleBg = rootView.findViewById(id);
      if (rlCircleBg == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      Button settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.stop_image;
      ImageView stopImage = rootView.findViewById(id);
      if (stopImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_layer_num;
      TextView totalLayerNum = rootView.findViewById(id);
      if (totalLayerNum == null) {
        break missingId;
      }

      id = R.id.tv_need_material;
      TextView tvNeedMaterial = rootView.findViewById(id);
      if (tvNeedMaterial == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.up_height_add;
      TextView upHeightAdd = rootView.findViewById(id);
      if (upHeightAdd == null) {
        break missingId;
      }

      id = R.id.up_height_edit;
      EditText upHeightEdit = rootView.findViewById(id);
      if (upHeightEdit == null) {
        break missingId;
      }

      id = R.id.up_height_subtract;
      TextView upHeightSubtract = rootView.findViewById(id);
      if (upHeightSubtract == null) {
        break missingId;
      }

      id = R.id.up_speed_add;
      TextView upSpeedAdd = rootView.findViewById(id);
      if (upSpeedAdd == null) {
        break missingId;
      }

      id = R.id.up_speed_edit;
      EditText upSpeedEdit = rootView.findViewById(id);
      if (upSpeedEdit == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 47 child views were found.
      id = R.id.up_speed_subtract;
      TextView upSpeedSubtract = rootView.findViewById(id);
      if (upSpeedSubtract == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root class shows up as
      // ClassCastException only once every ID has resolved.
      return new FragmentPrintBinding((LinearLayout) rootView, bottomExposureTime,
          bottomExposureTimeAdd, bottomExposureTimeSubtract, downSpeedAdd, downSpeedEdit,
          downSpeedSubtract, exposureTime, exposureTimeAdd, exposureTimeSubtract, flPro, ivBack,
          layerNum, layerNumberAdd, layerNumberEdit, layerNumberSubtract, lightingTimeAdd,
          lightingTimeEdit, lightingTimeSubtract, llBottom, llNeedMaterial, llPrintLayer, llProgress,
          llTextBg, model, needMaterial, percentage, printImage, printName, printStatusTv,
          printTime, progress, rightBg, rightSetting, rlCircleBg, setting, settingBtn, stopImage,
          toolbar, totalLayerNum, tvNeedMaterial, tvPageTitle, upHeightAdd, upHeightEdit,
          upHeightSubtract, upSpeedAdd, upSpeedEdit, upSpeedSubtract);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. If
    // the ID is not in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so neither bind nor either inflate overload ever
    // hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
