/*
 * Packs several one-argument functions into one class. Kind picks the branch that runs, and the
 * argument is cast to the type that branch needs, which throws a ClassCastException on a mismatch.
 * Kinds 0 and 4 only check the argument and return Unit. Kinds 1 and 2 read fields of a
 * DailyScheduleSlot, and kind 3 forwards to PushNotificationUtils.isChannelEnabled. Kinds 5 and 6
 * return a fade-in paired with a fade-out, and any other kind returns the argument as an Int.
 */
package se.soltador.app.screen.place.details

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.focus.FocusState
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.utils.NotificationChannelConfig
import se.soltador.app.utils.PushNotificationUtils

// Small single-argument lambdas selected by kind: no-op callbacks, slot selectors,
// channel check, content transitions and an identity mapping.
class PlaceDetailsMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            it as Tag.Local.Association
            Unit
        }
        1 -> (it as DailyScheduleSlot).dateTime
        2 -> (it as DailyScheduleSlot).service.name
        3 -> PushNotificationUtils.isChannelEnabled(it as NotificationChannelConfig)
        4 -> {
            it as FocusState
            Unit
        }
        5 -> {
            it as AnimatedContentTransitionScope<*>
            fadeIn() togetherWith fadeOut()
        }
        6 -> {
            it as AnimatedContentTransitionScope<*>
            fadeIn() togetherWith fadeOut()
        }
        else -> it as Int
    }
}
