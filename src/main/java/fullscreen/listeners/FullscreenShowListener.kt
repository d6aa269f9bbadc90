/*
 * When the dialog is shown, calls the controller's b method with the configured a, false and the
 * configured b, skipping the call when a equals b.Full.a; the click listener makes the same call
 * but passes true.
 */
package fullscreen.listeners

import android.content.DialogInterface
import com.selviren.mobile.sdk.core.natives.fullscreen.separate.FullscreenConfiguration
import com.selviren.mobile.sdk.core.natives.fullscreen.separate.SeparateFullscreenController
import com.selviren.mobile.sdk.core.natives.fullscreen.separate.b

class FullscreenShowListener(
    val fullscreenConfiguration: FullscreenConfiguration,
    val fullscreenController: SeparateFullscreenController,
) : DialogInterface.OnShowListener {

        override fun onShow(di: DialogInterface?) {
        // Apply the configured position and height unless the position is Full
        val targetPosition = fullscreenConfiguration.a
        if (targetPosition != b.Full.a) {
            fullscreenController.b(targetPosition, false, fullscreenConfiguration.b)
        }
    }
}
