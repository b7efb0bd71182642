package app.ui.fragment;

import android.os.Message;

import app.callback.RequestCallback;

import com.talbenex.photon.fragment.MineFragment;

/**
 * Same codes as the activity variant: 1 when connected, 2 when the connect gives up, 3 when the link
 * is lost, each sent to the fragment's handler.
 */
public class MineFragmentEventCallback implements RequestCallback {
    public final MineFragment fragment;

    public MineFragmentEventCallback(MineFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onConnected() {
        Message message = new Message();
        message.what = 1;
        this.fragment.handler.sendMessage(message);
    }

    @Override
    public void onConnectFailed() {
        Message message = new Message();
        message.what = 2;
        this.fragment.handler.sendMessage(message);
    }

    @Override
    public void onDisconnected() {
        Message message = new Message();
        message.what = 3;
        this.fragment.handler.sendMessage(message);
    }
}
