/*
 * Runs one of ten small UI reactions, picked by index, each using the two values captured at
 * construction and cast to the types that branch expects. Some branches forward an item to a
 * captured callback, some copy text to the clipboard, one computes a scroll fraction, one finishes
 * an onboarding step and one debounces clicks. If a captured value does not fit the cast for the
 * chosen index, the call fails with ClassCastException. Branches that act rather than compute
 * return Unit.
 */
package se.soltador.app.screen.placebundles

import androidx.compose.animation.core.k
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import java.time.ZoneOffset
import kotlin.math.min
import se.soltador.app.common.model.HomeCategoryData
import se.soltador.app.common.model.PhoneNumberInfo
import se.soltador.app.screen.booking.common.BookingChooseListable
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.app.screen.onboarding.v2.OnboardingUiState
import se.soltador.app.screen.onboarding.v2.OnboardingViewModel
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.details.model.EmployeeDisplayInfo
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.mp.components.scaffold.scaffoldThreshold

/** UI callbacks with two captured values, selected by [index]. */
@Suppress("UNCHECKED_CAST")
class UiCallbackAction(
    @JvmField val index: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (index) {
            0 -> {
                (first as Function1<Any?, Any?>).invoke((second as EmployeeDisplayInfo).id)
                Unit
            }
            1 -> {
                val listable = second as BookingChooseListable.EmployeeBookingChooseListable
                (first as k).invoke(listable)
                Unit
            }
            2 -> {
                val data = second as HomeCategoryData
                (first as Function1<HomeCategoryData, Any?>).invoke(data)
                Unit
            }
            3 -> {
                // Fraction (0..1) of the scaffold threshold that has been scrolled
                val state = first as ScrollState?
                val density = second as Density
                // A null scroll state counts as having nothing to scroll, so the result is 0.
                val maxValue = if (state != null) state.maxValue else 0
                val scrollValue = if (state != null) state.value else 0
                val thresholdPx = with(density) { scaffoldThreshold.toPx() }
                if (maxValue <= 0) {
                    0.0f
                } else {
                    val scrolled = scrollValue.toFloat()
                    // The divisor is the smaller of the scroll range and the threshold, so a page
                    // shorter than the threshold still reaches 1. Example: with a 200 px
                    // threshold, maxValue 100 and scrolled 50 give 50 / 100 = 0.5, maxValue 500
                    // and scrolled 50 give 50 / 200 = 0.25, and scrolled 250 gives 1.
                    if (scrolled > thresholdPx) 1.0f else min(scrolled / min(maxValue.toFloat(), thresholdPx), 1.0f)
                }
            }
            4 -> {
                val function = first as Function0<Any?>?
                val model = second as OnboardingViewModel
                val preferenceManager = model.preferenceManager
                // A supplied function replaces the default handling entirely, and no preference is
                // written in that case.
                if (function != null) {
                    function.invoke()
                } else {
                    // Otherwise a copy of the UI state built with false is published through the
                    // holder before the step is recorded.
                    val state = OnboardingUiState.copyOf(model.uiState, false)
                    model.uiStateHolder.value = state
                    // Records the onboarding step as handled
                    val type = model.type
                    if (type == OnboardingType.Location) {
                        preferenceManager.setLocationOnboardingFinished(true)
                    } else if (type == OnboardingType.Notification) {
                        preferenceManager.setNotificationOnboardingFinished(true)
                    } else if (type != OnboardingType.AddPaymentCard) {
                        if (type != OnboardingType.Rating) {
                            throw NoWhenBranchMatchedException()
                        }
                        preferenceManager.setRateAppDelayedTimestamp(
                            DateTimeUtils.nowLocalDateTime().toInstant(ZoneOffset.UTC).toEpochMilli()
                        )
                    }
                }
                Unit
            }
            5 -> {
                // Debounced click: ignored within 600 ms of the last accepted one
                val lastClickTime = first as MutableLongState
                val function = second as Function0<Any?>
                val currentTimeMillis = System.currentTimeMillis()
                // Example: with the last accepted click at 1000 ms, a click at 1500 is dropped
                // (500 is not over 600), while one at 1700 runs and becomes the new reference.
                if (currentTimeMillis - lastClickTime.longValue > 600L) {
                    // The time is stored before the function is called, so the window starts even
                    // if the function throws.
                    lastClickTime.longValue = currentTimeMillis
                    function.invoke()
                }
                Unit
            }
            6 -> {
                val manager = first as ClipboardManager
                val text = second as String
                manager.setText(AnnotatedString(text))
                Unit
            }
            7 -> {
                val manager = first as ClipboardManager
                val info = second as PhoneNumberInfo
                // Copies only the phone field, not the whole phone info.
                manager.setText(AnnotatedString(info.phone))
                Unit
            }
            8 -> {
                (first as Function1<CompanyOutboundLink, Any?>).invoke(second as CompanyOutboundLink)
                Unit
            }
            else -> {
                val manager = first as ClipboardManager
                val link = second as CompanyOutboundLink
                // Copies only the link's text, not the whole link object.
                manager.setText(AnnotatedString(link.text))
                Unit
            }
        }
}
