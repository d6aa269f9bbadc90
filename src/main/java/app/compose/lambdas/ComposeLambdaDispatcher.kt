/*
 * Acts as one three-argument function object whose behaviour is fixed at construction by the
 * integer kind, with a single captured value cast to whatever type the chosen branch expects. Most
 * branches emit Compose UI for calendar, search, checkout, bookings, card entry and environment
 * screens and then return Unit. Branch 8 instead returns a SolidColor built from its first
 * argument. Branches 1 and 2 act on coroutine mutex and semaphore objects without drawing
 * anything. Callers must pair kind and captured correctly, because a mismatch only shows up as a
 * failed cast when invoke runs.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource

import com.adyen.checkout.card.CardComponent

import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.ui.SearchEmptyStateCard
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationHeader
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationUiState
import se.soltador.app.screen.booking.checkout.common.model.BookingInfoData
import se.soltador.app.screen.booking.checkout.common.model.BundleInfoData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState
import se.soltador.app.screen.booking.checkout.landing.components.FullWidthColoredSpacer
import se.soltador.app.screen.booking.checkout.landing.components.MerchantInfoBox
import se.soltador.app.screen.booking.checkout.landing.components.MerchantInfoBoxWithLabel
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsUiState
import se.soltador.app.screen.bookings.mybookings.bookings.v2.BookingsScreenSkeleton
import se.soltador.app.screen.cards.v2.addcard.adyen.AdyenComponentWithAutoFocusSupport
import se.soltador.app.screen.developer.server.DisplayableEnvironment
import se.soltador.design.components.HighlightCardContent
import se.soltador.design.components.HighlightCardVariant
import se.soltador.design.components.calendar.CalendarMonthHeader
import se.soltador.design.components.calendar.model.CalendarMonth
import se.soltador.design.components.calendar.model.monthName
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.avatar.AvatarPersonSectionData
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

// Runs one of several lambda bodies selected by [kind], each using the [captured] value.
class ComposeLambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind 1 dispatcher with the mutex as its captured value, so invoking it runs the
     * mutex branch; the owner argument is not stored anywhere.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(1, mutex)

    /**
     * Only branch 8 reads an argument, p1; p2 and p3 are ignored by every branch. Each branch
     * casts captured with as, which throws ClassCastException when the value is not of the
     * expected type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val month = captured as CalendarMonth

                // The month name comes from a string resource chosen by the numeric month, and
                // only its first character is uppercased. For example, a resource reading "mars"
                // becomes "Mars" while the rest stays unchanged.
                val monthTitle = stringResource(monthName(month.monthValue))
                CalendarMonthHeader(
                    year = month.year,
                    title = monthTitle.replaceFirstChar { it.uppercaseChar() },
                    isJanuary = month.isJanuary,
                    modifier = Modifier.fillMaxWidth(),
                )
                Unit
            }
            // No UI is emitted here; the branch only acts on the captured mutex and yields Unit.
            1 -> {
                val impl = captured as MutexImpl
                MutexImpl.h.set(impl, null)
                impl.d(null)
                Unit
            }
            2 -> {
                val impl = captured as SemaphoreAndMutexImpl
                impl.c()
                Unit
            }
            3 -> {
                val data = captured as AvatarPersonSectionData
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxxs),
                ) {
                    // Each of the three lines appears only when its value is non-null and not
                    // blank, so null, empty or whitespace-only text draws nothing. The xxxs
                    // spacing therefore separates only the lines that are actually shown.
                    if (data.fullName?.isNotBlank() == true) {
                        Text(
                            text = data.fullName!!,
                            style = BDTheme.typography.bodyMedium,
                        )
                    }
                    if (data.extraInfo1?.isNotBlank() == true) {
                        Text(
                            text = data.extraInfo1!!,
                            color = BDTheme.colors.textSecondary,
                            style = BDTheme.typography.bodySmall,
                        )
                    }
                    if (data.extraInfo2?.isNotBlank() == true) {
                        Text(
                            text = data.extraInfo2!!,
                            color = BDTheme.colors.textSecondary,
                            style = BDTheme.typography.bodySmall,
                        )
                    }
                }
                Unit
            }
            4 -> {
                val state = captured as SearchUiState
                SearchEmptyStateCard(
                    description = state.emptyStateSearchText,
                    modifier = Modifier.padding(
                        horizontal = BokaTheme.spacing.m,
                        vertical = BokaTheme.spacing.l,
                    ),
                )
                Unit
            }
            5 -> {
                val dateRangePickerState = captured as DatePickerState
                // With the mode toggle hidden, the user cannot switch the picker's display mode,
                // so it stays in whatever mode the state already holds.
                DatePicker(
                    state = dateRangePickerState,
                    showModeToggle = false,
                )
                Unit
            }
            6 -> {
                val textFieldState = captured as TextFieldState

                val label = Icons.Shapes.info
                // The text is read from textFieldState each time this content runs, so the card
                // shows the field's current contents as plain text next to the info icon label.
                HighlightCardContent(
                    label = label,
                    content = {
                        Text(text = textFieldState.text.toString())
                    },
                    variant = HighlightCardVariant.INFO,
                    modifier = Modifier.padding(top = BDTheme.spacing.m),
                )
                Unit
            }
            7 -> {
                val checkoutConfirmationUiState = captured as CheckoutConfirmationUiState
                // The title resolves a string resource id taken from the services data, while the
                // subtitle shows the email as is. A divider and then a full-width spacer follow
                // the header, in that order.
                CheckoutConfirmationHeader(
                    title = stringResource(checkoutConfirmationUiState.services.title),
                    subTitle = checkoutConfirmationUiState.email,
                )

                BDHorizontalDivider()

                FullWidthColoredSpacer()
                Unit
            }
            8 -> {
                val checkoutUiState = captured as CheckoutUiState
                // p1 must be a non-null Float, because the caller supplies the alpha. For example,
                // 0.5 with a Blocking error gives the critical surface color at half opacity,
                // while any other error, or none, gives the default surface at half opacity.
                val alpha = p1 as Float
                // This is the only branch whose result is not Unit: the SolidColor brush is
                // returned to the caller rather than drawn.
                SolidColor(
                    if (checkoutUiState.error is CheckoutError.Blocking) {
                        BDTheme.colors.surfaceCritical.copy(alpha = alpha)
                    } else {
                        BDTheme.colors.surfaceDefault.copy(alpha = alpha)
                    }
                )
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val checkoutContent = captured as @Composable () -> Unit
                // The captured composable lambda is called in place, so this branch emits exactly
                // what that content emits.
                checkoutContent()
                Unit
            }
            10 -> {
                val data = captured as ProductInfoData
                // Dividers frame the merchant box above and below it. Product data that is neither
                // BookingInfoData nor BundleInfoData leaves only the two dividers.
                BDHorizontalDivider()
                when (data) {
                    is BookingInfoData -> {
                        // Both boxes use the same modifier chain, with background applied before
                        // padding, so the subtle background also fills the padded area around the
                        // content.
                        MerchantInfoBox(
                            name = data.placeName,
                            imageUrl = data.placeImageUrl,
                            avatarTitle = data.employeeName,
                            avatarUrl = data.employeeImage,
                            date = data.date,
                            modifier = Modifier.fillMaxWidth()
                                .background(BokaTheme.colors.background.subtle)
                                .padding(
                                    horizontal = BokaTheme.spacing.xl,
                                    vertical = BokaTheme.spacing.m,
                                ),
                        )
                    }

                    is BundleInfoData -> {
                        MerchantInfoBoxWithLabel(
                            placeName = data.placeName,
                            placeImageUrl = data.placeImageUrl,
                            modifier = Modifier.fillMaxWidth()
                                .background(BokaTheme.colors.background.subtle)
                                .padding(
                                    horizontal = BokaTheme.spacing.xl,
                                    vertical = BokaTheme.spacing.m,
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                        )
                    }
                }

                // The lower divider is inset by xl on each side over the same subtle background as
                // the box above it.
                BDHorizontalDivider(
                    modifier = Modifier.background(BokaTheme.colors.background.subtle)
                        .padding(horizontal = BokaTheme.spacing.xl),
                )
                Unit
            }
            11 -> {
                val bookingsUiState = captured as BookingsUiState
                // The skeleton receives only the isUpcoming flag from the bookings state.
                BookingsScreenSkeleton(isUpcoming = bookingsUiState.isUpcoming)
                Unit
            }
            12 -> {
                val cardComponent = captured as CardComponent
                AdyenComponentWithAutoFocusSupport(
                    adyenCardComponent = cardComponent,
                    modifier = Modifier.fillMaxWidth(),
                    fullWidthWithoutInputPadding = true,
                )
                Unit
            }
            else -> {
                // Every kind outside 0 to 12, including negative values, lands here. A wrong kind
                // therefore surfaces as a cast failure against DisplayableEnvironment.
                val displayableEnvironment = captured as DisplayableEnvironment
                Column {
                    // Name and url are stacked with no spacing between them, the url in smaller
                    // secondary text.
                    Text(
                        text = displayableEnvironment.name,
                        style = BokaTheme.typography.body.medium,
                    )

                    Text(
                        text = displayableEnvironment.url,
                        style = BokaTheme.typography.body.small,
                        color = BokaTheme.colors.text.secondary,
                    )
                }
                Unit
            }
        }
    }
}
