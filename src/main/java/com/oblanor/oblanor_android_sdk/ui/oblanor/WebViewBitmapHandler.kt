/*
 * Shows the web view form once a bitmap, which may be null, is ready. It wraps close and error
 * handlers in WebViewFragment actions and opens a WebViewFragment built from the form key, bitmap
 * and event name as a bottom dialog.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.oblanor.oblanor_android_sdk.core.ex.showBottomDialogFragment
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.WebViewFragment

internal class WebViewBitmapHandler(
    private val formKey: String,
    private val eventName: String,
    private val oblanor: Oblanor,
    private val activity: FragmentActivity
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // New handlers are built on every call, each bound to the same oblanor instance.
        val closeAction =
            WebViewFragment.Action(WebViewCloseHandler(oblanor))


        val errorAction =
            WebViewFragment.Action(WebViewErrorHandler(oblanor))


        // Presented through oblanor's bottomDialogFragmentLauncher and the given activity.
        showBottomDialogFragment(WebViewFragment.create(
            formKey,
            bitmap,
            eventName,
            closeAction,
            errorAction,
        ),
            oblanor.bottomDialogFragmentLauncher,
            activity
        )
    }
}
