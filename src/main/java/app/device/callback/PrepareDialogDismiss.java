/*
 * On dismiss, calls AppUtils.cancelToast first and then dismisses the CommonDialog given at
 * construction; the finish variant uses the reverse order.
 */
package app.device.callback;

import app.util.AppUtils;

import com.talbenex.photon.view.CommonDialog;

public final class PrepareDialogDismiss
        implements CommonDialog.DismissListener {

    public final CommonDialog dialog;

    public PrepareDialogDismiss(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        AppUtils.cancelToast();
        dialog.dismiss();
    }
}
