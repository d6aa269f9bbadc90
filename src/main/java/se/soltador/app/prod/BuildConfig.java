package se.soltador.app.prod;

/**
 * Build constants of the application package se.soltador.app.prod (release build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "se.soltador.app.prod";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEV_TOOLS_USE_KEEP_DEVELOPER_SETTINGS = false;
}
