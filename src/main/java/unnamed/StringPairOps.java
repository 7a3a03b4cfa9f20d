package unnamed;

/**
 * String Pair 操作
 */
public interface StringPairOps {
    /**
     * String settings by key (Adapter.TurboConfig()): the value, or defaultValue when none is stored.
     */
    String getString(String key, String defaultValue);

    boolean setString(String key, String value);

    boolean setFuncString(String key, String value);

    String mergeStrings(String value1, String value2);

}
