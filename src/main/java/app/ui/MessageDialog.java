/*
 * MessageDialog instances come from its Builder: set the public fields and the cancel listener,
 * then call one build method. That method inflates a layout, wraps it in a dialog with the
 * TransparentDialog style and applies the two cancel flags.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbenex.photon.R;

/**
 * 自定义消息dialog
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        public String message;
        public MessageDialog.Builder.OnCancelClickListener cancelListener;
        public boolean showMessage = true;
        /**
         * Both cancel flags default to false, so neither the back key nor a touch outside
         * dismisses a built dialog unless they are changed first.
         */
        public boolean cancelable = false;
        public boolean canceledOnTouchOutside = false;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Reads the fields once at build time; changing them afterwards does not reach an already
         * built dialog.
         */
        public MessageDialog buildMessageDialog() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_loading, null);
            MessageDialog dialog = new MessageDialog(context, R.style.TransparentDialog);
            TextView tv = layout.findViewById(R.id.tipTextView);
            // With showMessage false the text view is GONE and message is ignored.
            if (showMessage) {
                tv.setText(message);
            } else {
                tv.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        public MessageDialog buildCancelDialog() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.loading_dialog, null);
            MessageDialog dialog = new MessageDialog(context, R.style.TransparentDialog);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Button btn_cancel = layout.findViewById(R.id.btn_cancel);
            // The lambda reads cancelListener at click time, so a listener set after building
            // still fires; the click itself does not dismiss the dialog.
            btn_cancel.setOnClickListener(view -> {
                if (cancelListener != null) {
                    cancelListener.cancel();
                }
            });
            return dialog;
        }

        public interface OnCancelClickListener {
            void cancel();
        }

        public void setOnCancelClickListener(OnCancelClickListener listener) {
            cancelListener = listener;
        }

    }
}
