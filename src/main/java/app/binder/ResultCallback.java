package app.binder;

import android.os.IInterface;

/**
 * Success and failure notifications with no arguments, which ResultProxy sends one-way.
 */
public interface ResultCallback extends IInterface {
    void onSuccess();

    void onFailure();
}
