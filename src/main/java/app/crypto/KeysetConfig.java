package app.crypto;

public final class KeysetConfig {
    public Object context;
    public String keysetName;
    public Object prefFileName;
    public Object keysetProvider;
}
