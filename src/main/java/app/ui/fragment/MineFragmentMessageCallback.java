package app.ui.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import app.callback.ImageCallback;

import com.talbenex.photon.fragment.MineFragment;

/**
 * Sends each message as what 100 with its text in obj. Loaded bitmaps do nothing.
 */
public class MineFragmentMessageCallback implements ImageCallback {
    public final MineFragment fragment;

    public MineFragmentMessageCallback(MineFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onMessage(String text) {
        Message message = new Message();
        message.what = 100;
        message.obj = text;
        this.fragment.handler.sendMessage(message);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
    }
}
