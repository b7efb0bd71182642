package app.callback;

/**
 * Completion hooks carry no payload, so any result or error detail has to travel separately.
 */
public interface RequestCallback {

    void onStart();

    void onSuccess();

    void onFailure();
}
