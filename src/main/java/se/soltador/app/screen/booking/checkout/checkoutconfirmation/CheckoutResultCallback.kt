/*
 * Picks a result handler by resultType and returns it as an untyped callback. Each branch casts
 * its input, so a result of the wrong type throws ClassCastException.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityCompat
import se.soltador.app.extensions.findActivity
import se.soltador.app.prod.R
import se.soltador.design.mp.components.SnackbarData

// Types 0-2 handle calendar results with a snackbar, the others report permission results.
internal fun CheckoutResultCallback(
    context: Context,
    callback: (Any) -> Unit,
    resultType: Int,
): (Any) -> Unit =
    when (resultType) {
        // Calls back with a calendar-added snackbar only on RESULT_OK; a cancelled or other result
        // code produces no callback. Branches 1 and 2 behave the same way.
        0 -> { result ->
            result as ActivityResult
            if (result.resultCode == Activity.RESULT_OK) {
                callback(
                    SnackbarData(
                        text = context.getString(R.string.calendar_event_added_message),
                    ),
                )
            }
        }
        1 -> { result ->
            result as ActivityResult
            if (result.resultCode == Activity.RESULT_OK) {
                callback(
                    SnackbarData(
                        text = context.getString(R.string.calendar_event_added_message),
                    ),
                )
            }
        }
        2 -> { result ->
            result as ActivityResult
            if (result.resultCode == Activity.RESULT_OK) {
                callback(
                    SnackbarData(
                        text = context.getString(R.string.calendar_event_added_message),
                    ),
                )
            }
        }
        // Expects a Boolean. Below API 33 (TIRAMISU) nothing is called back.
        3 -> { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val shouldShowRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        context.findActivity(),
                        "android.permission.POST_NOTIFICATIONS",
                    )
                // A denial is forwarded only when the rationale can still be shown. For example,
                // false with a rationale passes false on, while false without a rationale is
                // dropped.
                if ((result as Boolean) || shouldShowRationale) {
                    callback(result)
                }
            }
        }
        else -> { values ->
            val results = values as Map<String, Boolean>
            // An empty map is ignored. Any granted entry counts as granted, but the rationale is
            // checked only for the first key. For example, {A=false, B=true} calls back true, and
            // {A=false} without a rationale calls nothing.
            if (results.isNotEmpty()) {
                val isGranted = results.any { it.value }
                val shouldShowRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        context.findActivity(),
                        results.keys.first(),
                    )
                if (isGranted || shouldShowRationale) {
                    callback(isGranted)
                }
            }
        }
    }
