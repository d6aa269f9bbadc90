/*
 * Holds the state that ShadowScrollListener reads and writes to show or hide a shadow view while a
 * RecyclerView scrolls. As a lifecycle observer it reacts only to ON_DESTROY: it clears the
 * visibility flag and detaches and drops the listener. The recyclerView and shadowView references
 * are left set.
 */
package se.soltador.app.screen.common.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.component.CustomShadowView

class RecyclerViewShadowHelperImpl : RecyclerViewShadowHelper, LifecycleEventObserver {

    var recyclerView: RecyclerView? = null
    var shadowView: CustomShadowView? = null
    /**
     * Records the last visibility the listener applied, so it can skip repeated show calls.
     */
    var shadowVisible = false
    var scrollListener: ShadowScrollListener? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                shadowVisible = false
                // Removal happens only when both a listener and a RecyclerView are set.
                scrollListener?.let { listener ->
                    recyclerView?.removeOnScrollListener(listener)
                }
                scrollListener = null
            }
            else -> Unit
        }
    }

}
