/*
 * Stand-in for the Alipay SDK's configuration (not served here): one shared instance whose
 * dynamicEnabled flag picks the request that sends statistics. Nothing turns it on.
 */
package unnamed;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public boolean dynamicEnabled;

    public static ConfigManager getInstance() {
        return instance;
    }
}
