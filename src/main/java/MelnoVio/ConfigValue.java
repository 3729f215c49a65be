package MelnoVio;

/**
 * The JAD attributes that startApp reads, kept for the other screens.
 */
public class ConfigValue {
    public static String appName;
    public static String smidText;
    public static String stats;
    public static String iofFlag;
    public static String appVersion;
    public static String appVendor;
    public static int smid;
}
