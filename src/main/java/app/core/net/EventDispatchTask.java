/*
 * Runs one queued step for an analytics event against its owner, chosen by the type code given at
 * construction.
 */
package app.core.net;

public final class EventDispatchTask extends BaseRunnable {
    public final int type;
    public final EventOwner eventOwner;
    public final BaseAnalyticsEvent event;

    public EventDispatchTask(EventOwner eventOwner, BaseAnalyticsEvent event, int type) {
        this.type = type;
        this.eventOwner = eventOwner;
        this.event = event;
    }

    @Override
    public final void run() {
        // Type 0 stores the event and then dispatches it; any other value only stores it.
        switch (type) {
            case 0:
                EventOwner.store(eventOwner, event);
                eventOwner.dispatch(event);
                return;
            case 1:
            default:
                EventOwner.store(eventOwner, event);
        }
    }
}
