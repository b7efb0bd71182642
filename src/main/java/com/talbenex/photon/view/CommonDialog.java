/*
 * Builds its view from the dialog_common layout and fills it from the public fields, which are
 * read once, in onCreateView, so a field changed after the view exists has no effect until the
 * view is created again. Callers close the dialog from their listeners, as FilesFragment's delete
 * confirmation does with dismiss.
 */
package com.talbenex.photon.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talbenex.photon.R;

/**
 * A message dialog: an optional title, the content, a confirm button and, when showCancel is set,
 * a cancel button. Set the fields before show(); the buttons only call their listeners.
 */
public class CommonDialog extends DialogFragment {
    public String titleInfo;
    public String content;
    public String confirmText;
    public String leftBtnValue;
    public boolean showCancel = false;
    public DismissListener onConfirmListener;
    public DismissListener onCancelListener;

    public interface DismissListener {
        void onDismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        TextView title = view.findViewById(R.id.dialog_title);
        // Without titleInfo the title keeps whatever visibility the layout gives it.
        if (titleInfo != null) {
            title.setText(titleInfo);
            title.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.dialog_content)).setText(content);
        Button confirm = view.findViewById(R.id.dialog_confirm);
        // A null confirmText or leftBtnValue falls back to the confirm or cancel string.
        confirm.setText(confirmText != null ? confirmText : getString(R.string.confirm));
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) onConfirmListener.onDismiss();
        });
        Button cancel = view.findViewById(R.id.dialog_cancel);
        // Unless showCancel is set, the cancel button is removed from the layout, though its label
        // and listener are still set.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setText(leftBtnValue != null ? leftBtnValue : getString(R.string.cancel));
        cancel.setOnClickListener(v -> {
            if (onCancelListener != null) onCancelListener.onDismiss();
        });
        return view;
    }
}
