/*
 * Works as a function that takes a page preview bitmap and shows a WebViewFragment for the stored
 * form key and event name as a bottom dialog through the Oblanor launcher. Both of the fragment's
 * callbacks cancel the shared collecting job and clear the open and requested flags on the Oblanor
 * instance. An error carrying a model first emits an Error state to the FormMetaDataBridge flow.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.oblanor.oblanor_android_sdk.core.ex.showBottomDialogFragment
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.WebViewFragment
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.launch

internal class ShowWebViewFormCallback(
    private val formKey: String,
    private val eventName: String,
    private val oblanor: Oblanor,
    private val activity: FragmentActivity
) : (Bitmap) -> Unit {

    override fun invoke(wholePagePreview: Bitmap) {
        WebViewFragment.create(
            formKey = formKey,
            bitmap = wholePagePreview,
            event = eventName,
            attachCallback = WebViewFragment.Action(onAction = { _, _, _, _ ->
                Oblanor.collectingJob?.cancel()
                oblanor.isFormOpen = false
                oblanor.isFormRequested = false
            }),
            errorCallback = WebViewFragment.Action(onAction = { _, _, _, errorModel ->
                errorModel?.let {
                    // The form is only closed after the error state has been emitted
                    Oblanor.coroutineScope.launch {
                        FormMetaDataBridge.setFormState(
                            FormState.Error(
                                errorModel.message.toString(),
                                true
                            )
                        )
                        // With default MutableSharedFlow settings, emit suspends until current
                        // subscribers take the state, so this reset waits for collectors.
                        Oblanor.collectingJob?.cancel()
                        oblanor.isFormOpen = false
                        oblanor.isFormRequested = false
                    }
                } ?: run {
                    // With no error model there is nothing to report, so the reset runs at once,
                    // outside the coroutine scope.
                    Oblanor.collectingJob?.cancel()
                    oblanor.isFormOpen = false
                    oblanor.isFormRequested = false
                }
            })
        ).showBottomDialogFragment(
            oblanor.bottomDialogFragmentLauncher,
            activity
        )
    }
}
