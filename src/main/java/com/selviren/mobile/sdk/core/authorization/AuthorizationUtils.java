/*
 * Each of the three classes here declares no members and only creates one instance of itself in
 * its static initializer.
 */
package com.selviren.mobile.sdk.core.authorization;

public final class AuthorizationUtils {
    static {
        new AuthorizationUtils();
    }

    public static final class AuthorizationKeys {
        static {
            new AuthorizationKeys();
        }
    }

    public static final class AuthorizationDefaults {
        static {
            new AuthorizationDefaults();
        }
    }
}
