/*
 * Implements a Compose disposable effect result whose dispose throws NullPointerException.
 */
package se.soltador.app.screen.common.helper

import androidx.compose.runtime.DisposableEffectResult

internal class ScreenLifecycleObserverOnDispose : DisposableEffectResult {

    override fun dispose() {
        throw NullPointerException()
    }
}
