/*
 * Fills an edit field from text when the view is created; confirm passes the trimmed field content
 * to onConfirmListener and cancel calls onCancelListener. Neither button dismisses the dialog, and
 * a button whose listener is unset does nothing.
 */
package com.talbenex.photon.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talbenex.photon.R;

/**
 * A dialog with one edit field holding text; confirm hands the edited text on.
 */
public class CommonEditDialog extends DialogFragment {
    public String text;
    public OnConfirmListener onConfirmListener;
    public CommonDialog.DismissListener onCancelListener;

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_edit, container, false);
        EditText edit = view.findViewById(R.id.dialog_edit);
        edit.setText(text);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            // Trimmed, so " Desk " is handed on as "Desk"; an empty result is still passed on.
            if (onConfirmListener != null) onConfirmListener.onConfirm(edit.getText().toString().trim());
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            if (onCancelListener != null) onCancelListener.onDismiss();
        });
        return view;
    }
}
