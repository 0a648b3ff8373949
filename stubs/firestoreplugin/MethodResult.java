// Stand-in for the plugin channel's result.
package firestoreplugin;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
