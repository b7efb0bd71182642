package app.device.callback;

import android.os.Message;

import app.callback.RequestCallback;

import com.talbenex.photon.activity.MineDeviceActivity;

/**
 * Reports request progress to the activity's handler by what code: 1 on start, 2 on success, 3 on
 * failure.
 */
public class MineDeviceEventCallback implements RequestCallback {
    public final MineDeviceActivity activity;

    public MineDeviceEventCallback(MineDeviceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        Message message = new Message();
        message.what = 1;
        // Going through the handler means the activity reacts on the handler's thread, whichever
        // thread calls back.
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = 2;
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        Message message = new Message();
        message.what = 3;
        this.activity.handler.sendMessage(message);
    }
}
