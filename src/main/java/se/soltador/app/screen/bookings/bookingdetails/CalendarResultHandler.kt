/*
 * Turns the result of a calendar activity into a snackbar message, which it passes to the onResult
 * callback.
 */
package se.soltador.app.screen.bookings.bookingdetails

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import se.soltador.app.prod.R
import se.soltador.design.mp.components.SnackbarData

internal class CalendarResultHandler(
    private val onResult: (SnackbarData) -> Unit, private val context: Context
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // Only RESULT_OK produces a snackbar; a cancelled or any other result code is ignored
        // without feedback.
        if (result.resultCode == Activity.RESULT_OK) {
            onResult(
                SnackbarData(
                    text = context.getString(R.string.calendar_event_added_message)
                )
            )
        }
    }
}
