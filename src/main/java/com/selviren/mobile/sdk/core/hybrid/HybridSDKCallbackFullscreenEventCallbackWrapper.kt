/*
 * Declares an internal class implementing KlarnaFullscreenEventCallback with no body of its own.
 */
package com.selviren.mobile.sdk.core.hybrid

import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback

internal class HybridSDKCallbackFullscreenEventCallbackWrapper : KlarnaFullscreenEventCallback
