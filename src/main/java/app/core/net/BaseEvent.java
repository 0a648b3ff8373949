/*
 * Base for event payloads; its default JSON form is an empty object, and subclasses may override
 * toJson.
 */
package app.core.net;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {
   public JSONObject toJson() throws JSONException {
      return new JSONObject();
   }
}
