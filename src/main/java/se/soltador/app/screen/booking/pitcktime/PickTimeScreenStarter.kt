/*
 * Opens the pick-time screen by replacing the current fragment, choosing between the new and the
 * legacy fragment from a preference flag. The new variant gets a PickTimeArgs built from the
 * booking flow manager's current state and the model's book-ahead count. The legacy one gets the
 * model itself.
 */
package se.soltador.app.screen.booking.pitcktime

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import java.time.OffsetDateTime
import se.soltador.app.DependencyProvider
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.booking.v2.picktime.PickTimeArgs
import se.soltador.app.screen.booking.v2.picktime.toStartOfDay
import timber.log.Timber
import se.soltador.app.screen.booking.v2.picktime.PickTimeFragment as PickTimeFragmentV2

object PickTimeScreenStarter {

    fun start(fragmentManager: FragmentManager, pickTimeModel: PickTimeModel) {
        val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
        val preferenceManager = DependencyProvider.providePreferenceManager()

        Timber.i("Navigating to pick time screen with $pickTimeModel")

        // The flag is read on every call, so a change to it takes effect on the next navigation.
        // When it is true, the V2 screen is built.
        val fragment = if (preferenceManager.isNewPickTimeEnabled()) {
            // Monday has ordinal 0, so a Thursday (ordinal 3) steps back three days to Monday, and
            // on a Monday nothing is subtracted.
            val now = OffsetDateTime.now().toStartOfDay()
            // Step back to the first day of the current week
            val startOfWeek = now.minusDays(now.dayOfWeek.ordinal.toLong())

            PickTimeFragmentV2().apply {
                // An employee id of -1 becomes null. The booking id is passed only when the time
                // of an existing booking is being changed. The range ends bookAheadCount weeks
                // after startOfWeek, so a count of 4 gives the Monday four weeks later.
                arguments = bundleOf(
                    "args" to PickTimeArgs(
                        bookingFlowManager.getPlaceId(),
                        bookingFlowManager.getPlaceName(),
                        bookingFlowManager.getPlaceSource(),
                        bookingFlowManager.getPlaceSlug(),
                        bookingFlowManager.getEmployeeId().takeIf { it != -1 },
                        bookingFlowManager.getServiceIds(),
                        bookingFlowManager.getAddonIds().orEmpty(),
                        startOfWeek,
                        startOfWeek.plusWeeks(pickTimeModel.bookAheadCount.toLong()),
                        bookingFlowManager.isPrepaymentRequired(),
                        bookingFlowManager.getStartingPoint(),
                        if (pickTimeModel.isChangingTime) bookingFlowManager.getBookingId() else null,
                        bookingFlowManager.getBundleToApplyInfo(),
                    )
                )
            }
        } else {
            // The legacy screen reads the whole model back from the PICK_TIME_MODEL key.
            PickTimeFragment().apply {
                arguments = Bundle().apply { putParcelable("PICK_TIME_MODEL", pickTimeModel) }
            }
        }

        // Both variants are added under the same tag, so a lookup by tag finds whichever screen
        // was shown.
        fragmentManager.replaceFragment(
            fragment,
            "PickTimeFragment",
            ReplaceFragmentAnimation.TRANSLATE_LEFT,
            true,
        )
    }
}
