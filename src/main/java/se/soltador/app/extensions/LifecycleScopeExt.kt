/*
 * Runs a suspend block in the view lifecycle scope, restarting it each time the fragment's own
 * lifecycle reaches the given state and cancelling it when that lifecycle drops below it.
 */
package se.soltador.app.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.soltador.app.screen.main.MainFragment

fun MainFragment.repeatOnLifecycleScope(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(state, block)
    }
}
