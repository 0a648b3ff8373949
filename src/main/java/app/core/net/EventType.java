/*
 * Event categories an analytics event can report; only the analytics-event kind exists.
 */
package app.core.net;

public enum EventType {
   ANALYTICS_EVENT
}
