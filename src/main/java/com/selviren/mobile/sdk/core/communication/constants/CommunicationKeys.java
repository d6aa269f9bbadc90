/*
 * Declares no members; its static initializer only creates one instance of the class.
 */
package com.selviren.mobile.sdk.core.communication.constants;

public final class CommunicationKeys {
    static {
        new CommunicationKeys();
    }
}
