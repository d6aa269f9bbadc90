package se.soltador.app.core.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs block once, only after the lifecycle reaches RESUMED, suspending until then; block is
 * skipped if the lifecycle is destroyed first.
 */
fun Fragment.launchWhenLifecycleResumed(block: () -> Unit) {
    if (view == null) {
        // Without a view there is no view lifecycle, so the activity's scope is used
        requireActivity().lifecycleScope.launch {
            withResumed {
                block()
            }
        }
        return
    }

    // Main.immediate lets block run straight away when already on the main thread and resumed.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
        withResumed {
            block()
        }
    }
}
