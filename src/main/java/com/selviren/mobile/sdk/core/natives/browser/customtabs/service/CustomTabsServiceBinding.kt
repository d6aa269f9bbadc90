/*
 * Pairs the Uri to open in a Custom Tab with the context used to bind the service, read back as
 * nullable through WeakReferenceDelegate.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.service

import android.content.Context
import android.net.Uri
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

internal class CustomTabsServiceBinding(
    activity: Context,
    val uri: Uri
) {
    val context: Context? by WeakReferenceDelegate(activity)
}
