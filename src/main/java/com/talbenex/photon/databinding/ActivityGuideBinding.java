/*
 * Links the activity_guide layout to its two buttons, fdm and sla, its guide text and a Guideline.
 * inflate loads the layout and passes the root to bind. bind resolves each id and throws a
 * NullPointerException naming the first one it cannot find. The root is cast to ConstraintLayout,
 * so the layout's top element must be one.
 */
package com.talbenex.photon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talbenex.photon.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button fdm;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button sla;

  public ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button fdm,
      @NonNull TextView guideTv, @NonNull Guideline guideline, @NonNull Button sla) {
    this.rootView = rootView;
    this.fdm = fdm;
    this.guideTv = guideTv;
    this.guideline = guideline;
    this.sla = sla;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params from the XML are not applied by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind then casts. The
    // optional attach happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so breaking out leaves id set to the view that was missing.
    missingId: {
      id = R.id.fdm;
      Button fdm = rootView.findViewById(id);
      if (fdm == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = rootView.findViewById(id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is a View as well, so it must exist in the layout like the other children or
      // bind fails.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.sla;
      Button sla = rootView.findViewById(id);
      if (sla == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, fdm, guideTv, guideline, sla);
    }
    // Produces a readable name such as "com.talbenex.photon:id/sla" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
