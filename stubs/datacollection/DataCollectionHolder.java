// Stand-in for the app platform's data collection setting.
package datacollection;

public final class DataCollectionHolder {
    public boolean enabled = true;
}
