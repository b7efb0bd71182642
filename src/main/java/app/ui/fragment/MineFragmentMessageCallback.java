package app.ui.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import app.callback.ImageCallback;

import com.talbenex.photon.fragment.MineFragment;

/**
 * Sends errors as what 100 with the text in obj. Loaded bitmaps do nothing.
 */
public class MineFragmentMessageCallback implements ImageCallback {
    public final MineFragment fragment;

    public MineFragmentMessageCallback(MineFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(String errMsg) {
        Message message = new Message();
        message.what = 100;
        message.obj = errMsg;
        this.fragment.handler.sendMessage(message);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
    }
}
