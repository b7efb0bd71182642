/*
 * Binds the file-list fragment layout: a title, a back icon, a list with select-all and delete
 * controls, and a failure panel with a refresh button. inflate creates the tree from
 * R.layout.fragment_files, and bind resolves twelve child views by id into typed final fields. A
 * missing view aborts binding with an error naming its id. Callers then show or hide the bottom
 * bar and the failure panel through these fields.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.R;
import com.talbenex.photon.view.MyListView;

public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final TextView failedInfo;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final MyListView fileList;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView ivFileBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFailed;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Assigns the thirteen views without validation. Only bind checks that each one was found.
   */
  public FragmentFilesBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull CheckBox cbAllSelect, @NonNull TextView failedInfo, @NonNull ImageView fileImage,
      @NonNull MyListView fileList, @NonNull TextView fileName, @NonNull ImageView ivFileBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llFailed, @NonNull ImageView refresh,
      @NonNull Button refreshBtn, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cbAllSelect = cbAllSelect;
    this.failedInfo = failedInfo;
    this.fileImage = fileImage;
    this.fileList = fileList;
    this.fileName = fileName;
    this.ivFileBack = ivFileBack;
    this.llBottom = llBottom;
    this.llFailed = llFailed;
    this.refresh = refresh;
    this.refreshBtn = refreshBtn;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root itself. parent still
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are searched in the order of their fields, and the first missing one ends the block
    // with its id left in id. If fileList and llFailed are both absent, only fileList is reported.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cbAllSelect;
      CheckBox cbAllSelect = rootView.findViewById(id);
      if (cbAllSelect == null) {
        break missingId;
      }

      id = R.id.failedInfo;
      TextView failedInfo = rootView.findViewById(id);
      if (failedInfo == null) {
        break missingId;
      }

      id = R.id.fileImage;
      ImageView fileImage = rootView.findViewById(id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.fileList;
      MyListView fileList = rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      // Snake-case resource ids map to camelCase fields: iv_file_back here becomes ivFileBack, and
      // refresh_btn below becomes refreshBtn.
      id = R.id.iv_file_back;
      ImageView ivFileBack = rootView.findViewById(id);
      if (ivFileBack == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llFailed;
      LinearLayout llFailed = rootView.findViewById(id);
      if (llFailed == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new FragmentFilesBinding((LinearLayout) rootView, btnDelete, cbAllSelect, failedInfo,
          fileImage, fileList, fileName, ivFileBack, llBottom, llFailed, refresh, refreshBtn,
          tvPageTitle);
    }
    // The resource name of the single failing id is appended to the fixed prefix, giving a message
    // such as one ending in id/llBottom when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
