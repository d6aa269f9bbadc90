/*
 * Declares an internal class with no members, state or behavior.
 */
package com.selviren.mobile.sdk.core.hybrid

internal class BlacklistUrlsController
