package app.device.callback;

import android.os.Message;

import app.callback.RequestCallback;

import com.talbenex.photon.activity.MineDeviceActivity;

/**
 * Reports the connection state to the activity's handler by what code: 1 when connected, 2 when the
 * connect gives up, 3 when the link is lost.
 */
public class MineDeviceEventCallback implements RequestCallback {
    public final MineDeviceActivity activity;

    public MineDeviceEventCallback(MineDeviceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConnected() {
        Message message = new Message();
        message.what = 1;
        // Going through the handler means the activity reacts on the handler's thread, whichever
        // thread calls back.
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onConnectFailed() {
        Message message = new Message();
        message.what = 2;
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onDisconnected() {
        Message message = new Message();
        message.what = 3;
        this.activity.handler.sendMessage(message);
    }
}
