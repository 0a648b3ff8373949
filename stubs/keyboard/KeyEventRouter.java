// Stand-in for the UI engine's key event channel.
package keyboard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeyEventRouter {
    public final List<long[]> sent = new CopyOnWriteArrayList<>();

    public void sendKeyEvent(boolean down, long physicalKey, long logicalKey, long time) {
        sent.add(new long[] {down ? 1 : 0, physicalKey, logicalKey, time});
    }
}
