package app.callback;

/**
 * Connection state: connected, a connect that gave up after its retries, and a lost link. The hooks
 * carry no payload.
 */
public interface RequestCallback {

    void onConnected();

    void onConnectFailed();

    void onDisconnected();
}
