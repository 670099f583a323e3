package de.ms.neusta.rauch_streutabelle_android;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "de.ms.neusta.rauch_streutabelle_android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "rauch";
    public static final int VERSION_CODE = 1054;
    public static final String VERSION_NAME = "05.51.00";
    public static final int DB_VERSION = 1;
    public static final boolean pushEnabled = true;
    public static final String TERMINAL_IP = "203.0.113.31";
    public static final String DB_UPDATE_PATH = "update.php";
    public static final String SERVER_BASE_URL = "https://app-services.spreader.example/data/05-50-00/";
    public static final int TERMINAL_PORT_LIBRE = 58200;
    public static final int TERMINAL_PORT_EXPORT = 8172;
}
