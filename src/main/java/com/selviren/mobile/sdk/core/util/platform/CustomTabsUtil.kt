package com.selviren.mobile.sdk.core.util.platform

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

internal object CustomTabsUtil {

    /** Whether an installed browser offers Custom Tabs. */
    fun canOpenCustomTabs(context: Context): Boolean = CustomTabsClient.getPackageName(context, null) != null
}
