/*
 * On dismiss, closes the CommonDialog given at construction first and only then calls
 * AppUtils.cancelToast, the reverse of the prepare variant.
 */
package app.ui.fragment;

import app.util.AppUtils;

import com.talbenex.photon.view.CommonDialog;

public final class FinishDialogDismiss
        implements CommonDialog.DismissListener {

    public final CommonDialog dialog;

    public FinishDialogDismiss(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        dialog.dismiss();
        AppUtils.cancelToast();
    }
}
