package app.ui.fragment;

import android.os.Message;

import app.callback.RequestCallback;

import com.talbenex.photon.fragment.MineFragment;

/**
 * Same codes as the activity variant: 1 on start, 2 on success, 3 on failure, each sent to the
 * fragment's handler.
 */
public class MineFragmentEventCallback implements RequestCallback {
    public final MineFragment fragment;

    public MineFragmentEventCallback(MineFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onStart() {
        Message message = new Message();
        message.what = 1;
        this.fragment.handler.sendMessage(message);
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = 2;
        this.fragment.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        Message message = new Message();
        message.what = 3;
        this.fragment.handler.sendMessage(message);
    }
}
