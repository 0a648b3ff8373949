// Stand-in for the core plugin's description of an app.
package coreplugin;

import java.util.Map;

public final class AppInfo {
    public String name;
    public Map<String, Object> options;
    public Boolean autoCollect;
    public Map<String, Object> pluginConstants;
}
