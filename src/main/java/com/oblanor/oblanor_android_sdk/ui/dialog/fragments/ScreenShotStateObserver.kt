/*
 * While the fragment is at least CREATED, forwards each screenshot state to
 * collectScreenShotViewStatesPetitions, restarting collection when the lifecycle returns.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.screenshot.ScreenShotComponent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun MainFormDialogFragment.observeScreenShotState(
    component: ScreenShotComponent
) {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            // A newer state cancels any handler still running.
            component.state.collectLatest {
                collectScreenShotViewStatesPetitions(it)
            }
        }
    }
}
