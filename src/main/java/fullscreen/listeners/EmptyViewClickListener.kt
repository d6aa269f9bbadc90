/*
 * Forwards a click to the controller's b method with the configuration's a, true and the
 * configuration's b. The check compares ids, not view identity, so any clicked view sharing
 * emptyView's id also triggers the call.
 */
package fullscreen.listeners

import android.view.View
import com.selviren.mobile.sdk.core.natives.fullscreen.separate.FullscreenConfiguration
import com.selviren.mobile.sdk.core.natives.fullscreen.separate.SeparateFullscreenController

class EmptyViewClickListener(
    val emptyView: View,
    val fullscreenController: SeparateFullscreenController,
    val fullscreenConfiguration: FullscreenConfiguration,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.id == emptyView.id) {
            fullscreenController.b(
                fullscreenConfiguration.a,
                true,
                fullscreenConfiguration.b,
            )
        }
    }
}
