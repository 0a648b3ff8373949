// Stand-in for the crash reporter's callbacks; kind 1 marks a copied frame captured.
package io.sentry.android.core.internal.util;

import android.view.PixelCopy;

import io.sentry.android.replay.v_2;

public final class h_2 implements PixelCopy.OnPixelCopyFinishedListener {
    public final int kind;
    public final Object first;

    public h_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public void onPixelCopyFinished(int result) {
        if (kind == 1 && result == PixelCopy.SUCCESS) {
            ((v_2) first).n.set(true);
        }
    }
}
