/*
 * Keeps MainFragment.snackbar pointing at the snackbar while it is on screen: it stores it when
 * shown and clears it when dismissed.
 */
package se.soltador.app.screen.main

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

internal class SnackbarStateCallback(private val fragment: MainFragment) :
    BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        fragment.snackbar = null
    }

    override fun onShown(transientBottomBar: Snackbar?) {
        fragment.snackbar = transientBottomBar
    }
}
