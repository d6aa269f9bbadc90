/*
 * Copies what a WebView currently draws into a bitmap and shows it in a SnapshotImageView at the
 * same vertical scroll offset. The bitmap is allocated on the caller's dispatcher, while drawing
 * and the view updates happen on the main thread.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.moving

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import com.selviren.mobile.sdk.activity.ErrorMessageBuilder
import com.selviren.mobile.sdk.core.log.logError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenshotCapture(private val webView: WebView, private val imageView: SnapshotImageView) {

    /**
     * Declared as a CoroutineScope extension inside the class, so it is called on a scope within
     * this instance's context; it returns once the drawing coroutine is launched, not when it
     * finishes, and the catch below does not cover that coroutine.
     */
    suspend fun CoroutineScope.capture() {
        try {
            // Bitmap.createBitmap throws for a zero width or height, such as a WebView not yet
            // laid out; that is caught and logged.
            val bitmap =
                Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            launch(Dispatchers.Main) {
                // Update UI
                webView.draw(canvas)
                imageView.setImageBitmap(bitmap)
                imageView.scrollY = webView.scrollY
            }
        } catch (e: Throwable) {
            val message = ErrorMessageBuilder.build(
                throwable = e,
                preMessage = StringBuilder("Failed to create and draw screenshot, exception: ")
            )
            logError(message)
        }
    }
}
