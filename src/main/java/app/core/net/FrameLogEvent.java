/*
 * Adds a frame counter to the base event's JSON under the fl.frame.log.counter key, keeping the
 * parent's fields.
 */
package app.core.net;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrameLogEvent extends BaseEvent {
    public final long frameCounter;

    public FrameLogEvent(long frameCounter) {
        this.frameCounter = frameCounter;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.frame.log.counter", this.frameCounter);
        return json;
    }
}
