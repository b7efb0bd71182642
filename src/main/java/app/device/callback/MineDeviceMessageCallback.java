package app.device.callback;

import android.graphics.Bitmap;
import android.os.Message;

import app.callback.ImageCallback;

import com.talbenex.photon.activity.MineDeviceActivity;

/**
 * Each message is forwarded as what 100 with its text in obj. Loaded bitmaps are ignored.
 */
public class MineDeviceMessageCallback implements ImageCallback {
    public final MineDeviceActivity activity;

    public MineDeviceMessageCallback(MineDeviceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onMessage(String text) {
        Message message = new Message();
        message.what = 100;
        message.obj = text;
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
    }
}
