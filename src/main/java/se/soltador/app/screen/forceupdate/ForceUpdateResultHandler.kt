/*
 * Receives both the outcome of the in-app update flow and failures in fetching update info. Both
 * are turned back into events on the fragment's view model. It also serves as the starter the
 * update library uses to launch its intent through the fragment's registered launcher.
 */
package se.soltador.app.screen.forceupdate

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.common.IntentSenderForResultStarter

class ForceUpdateResultHandler(private val fragment: ForceUpdateFragment) : ActivityResultCallback<ActivityResult>,
        IntentSenderForResultStarter, OnFailureListener {
    override fun onActivityResult(result: ActivityResult) {
        val viewModel = fragment.viewModel
        // Any result code other than RESULT_OK counts as a failure and fires updateFailedEvent,
        // which reveals the update views. An OK result fires nothing.
        val isActivityOk = result.resultCode == Activity.RESULT_OK
        if (!isActivityOk) {
            viewModel.updateFailedEvent.value = Unit
        }
    }

    // Routes the update flow through the fragment's activity result launcher.
    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        // The builder takes values before mask, the reverse of this method's parameter order. The
        // extraFlags and options values are not passed on.
        fragment.intentSenderLauncher.launch(
            IntentSenderRequest.Builder(intent)
                .setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build()
        )
    }

    override fun onFailure(error: Exception) {
        error.toString()
        // Fires the failure and store events, so the user is sent to the store.
        fragment.viewModel.emitUpdateEvents()
    }
}
