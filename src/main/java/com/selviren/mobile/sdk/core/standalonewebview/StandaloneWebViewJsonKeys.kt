/*
 * Declares an internal singleton object that holds no keys or other members.
 */
package com.selviren.mobile.sdk.core.standalonewebview

internal object StandaloneWebViewJsonKeys
