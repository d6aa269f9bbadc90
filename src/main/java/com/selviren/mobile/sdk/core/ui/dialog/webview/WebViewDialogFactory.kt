package com.selviren.mobile.sdk.core.ui.dialog.webview

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.selviren.mobile.sdk.core.ui.dialog.DialogAbstraction
import com.selviren.mobile.sdk.core.ui.dialog.common.BaseDialogFragment

/** Builds the dialog that shows one of the SDK's web views over [activity]. */
internal object WebViewDialogFactory {

    fun create(
        activity: Activity,
        @StyleRes theme: Int,
        dialogListener: DialogInterface,
        webView: WebView
    ): DialogAbstraction = WebViewDialogFragment(webView).apply {
        setStyle(DialogFragment.STYLE_NO_TITLE, theme)
        this.dialogListener = dialogListener
    }

    /** Its content is the web view, taken from where it was shown before. */
    internal class WebViewDialogFragment(private val webView: WebView) : BaseDialogFragment() {
        override fun createContentView(savedInstanceState: Bundle?, context: Context, arguments: Bundle?): View {
            (webView.parent as? ViewGroup)?.removeView(webView)
            return webView
        }
    }
}
