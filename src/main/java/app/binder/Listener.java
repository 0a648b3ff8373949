package app.binder;

import android.os.IInterface;

/**
 * Two argument-free notifications, start and stop, which ListenerProxy sends one-way.
 */
public interface Listener extends IInterface {
    void onStart();

    void onStop();
}
