/*
 * Captures the current pixels of a window into a new ARGB_8888 bitmap and reports the outcome once
 * through a callback. A HandlerThread is started for each request, and PixelCopy delivers its
 * result on that thread, so the callback runs there rather than on the caller's thread. The thread
 * is told to quit after the one result, or right away if the request itself throws.
 */
package com.oblanor.oblanor_android_sdk.core.pixelcopy

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.Window
import androidx.annotation.RequiresApi

object PixelCopyUtils {
    @RequiresApi(Build.VERSION_CODES.O)
    fun getViewBitmap(
        window: Window,
        event: (PixelCopyEvents) -> Unit
    ) {
        // The size comes from the root view's current width and height. Before layout these are
        // zero, and createBitmap rejects a zero size with an IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(
            window.decorView.rootView.width,
            window.decorView.rootView.height,
            Bitmap.Config.ARGB_8888
        )

        val handlerThread = HandlerThread("PixelCopyUtils")
        handlerThread.start()
        try {
            PixelCopy.request(
                window,
                bitmap,
                { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        event(PixelCopyEvents.OnCopySuccess(bitmap))
                    } else {
                        event(PixelCopyEvents.OnCopyError)
                    }
                    handlerThread.quitSafely()
                },
                Handler(handlerThread.looper)
            )
        } catch (e: Throwable) {
            // The thread is stopped here as well, so a request that throws does not leave it
            // running. The original error is then passed on to the caller.
            handlerThread.quitSafely()
            throw e
        }
    }
    sealed interface PixelCopyEvents {
        object OnCopyError : PixelCopyEvents
        data class OnCopySuccess(val bitmap: Bitmap): PixelCopyEvents
    }
}
