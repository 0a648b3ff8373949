package app.crypto;

/**
 * What KeysetManager is built from; the types are those its casts expect.
 */
public final class KeysetConfig {
    public Object context;
    public String keysetName;
    public Object prefFileName;
    public Object keysetProvider;
}
