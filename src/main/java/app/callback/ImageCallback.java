package app.callback;

import android.graphics.Bitmap;

/**
 * Each text message from the printer arrives in onMessage, and a finished preview in onBitmapLoaded.
 */
public interface ImageCallback {
    void onMessage(String message);

    void onBitmapLoaded(Bitmap bitmap);
}
