/*
 * Turns view-model events into actions on the force-update fragment, with the integer set at
 * construction choosing the action. Type 0 asks the Play in-app update library for update info and
 * starts an immediate update flow. That flow runs through the fragment's result handler, and a
 * failed info lookup goes back into the view model. Type 1 opens the store listing. Any other type
 * reveals the view group.
 */
package se.soltador.app.screen.forceupdate

import android.view.View
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import se.soltador.app.utils.GeneralUtils

// eventType 0 starts the in-app update check, 1 opens the store, anything else shows the update views.
class ForceUpdateEventHandler(
    private val fragment: ForceUpdateFragment,
    private val eventType: Int
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when (eventType) {
            0 -> {
                // The payload becomes the request code handed to the update flow; a non-Int
                // payload throws here.
                val localResponse = response as Int
                val context = fragment.requireContext()
                val appUpdateManager = AppUpdateManagerFactory.create(context)
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                // The update flow starts only once update info arrives, and its launch goes
                // through the fragment's handler instead of a raw activity.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        fragment.resultHandler,
                        localResponse
                    )
                }
                // A failed lookup calls emitUpdateEvents, which reveals the update views and then
                // opens the store.
                appUpdateInfoTask.addOnFailureListener(ForceUpdateResultHandler(fragment))
            }
            1 -> {
                val context = fragment.requireContext()
                GeneralUtils.openStoreLink(context)
            }
            else ->  fragment._binding?.run {
                group.visibility = View.VISIBLE
            }
        }
    }

}
