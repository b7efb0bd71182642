package app.callback;

import android.graphics.Bitmap;

/**
 * Errors arrive as a message string only, never as an exception.
 */
public interface ImageCallback {
    void onError(String error_msg);

    void onBitmapLoaded(Bitmap bitmap);
}
