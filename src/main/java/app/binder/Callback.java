/*
 * Eight lifecycle notifications with no arguments or results, which CallbackProxy sends one-way.
 */
package app.binder;

import android.os.IInterface;

public interface Callback extends IInterface {
    void onConnect();

    void onDisconnect();

    void onPause();

    void onStop();

    void onResume();

    void onCreate();

    void onDestroy();

    void onRestart();
}
