// Stand-in for the sign-in plugin channel's result.
package authplugin;

public interface AuthMethodResult {
    void success(Object result);

    void error(Object error);
}
