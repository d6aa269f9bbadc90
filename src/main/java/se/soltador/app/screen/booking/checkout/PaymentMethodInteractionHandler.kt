/*
 * Routes each PaymentMethodInteraction from the checkout to its payment or card flow. Most
 * branches first report a screen name through viewModel.onVoucherApplied, then either call an
 * injected callback or navigate with navigateWithParams, passing the interaction's data as
 * parameters. For Google Pay, Klarna, Qliro and Swish, the screen name depends on whether the
 * input is booking data or activate-payment data. The card verification flows use THREE_DS_PAYMENT
 * for both kinds of input. Adding a card logs its own analytics event instead of calling
 * onVoucherApplied. The gift card branch reports nothing.
 */
package se.soltador.app.screen.booking.checkout

import androidx.navigation.NavHostController
import se.soltador.app.extensions.navigateWithParams
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardOrigin
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer

class PaymentMethodInteractionHandler(
    private val inputData: CheckoutInputData,
    private val viewModel: CheckoutViewModel,
    private val googlePayCallback: (GoogleActionInitializer) -> Unit,
    private val analyticsManager: AnalyticsManager,
    private val addCardCallback: () -> Unit,
    private val navController: NavHostController,
    private val swishCallback: (String) -> Unit
) : (PaymentMethodInteraction) -> Unit {
    override fun invoke(interaction: PaymentMethodInteraction) {
        // Each branch reports the screen before it leaves. That way the view model already has the
        // screen name when the callback or navigation hands control to the payment flow.
        when (interaction) {
            is PaymentMethodInteraction.OpenGooglePayFlow -> {
                // This when is used as an expression and has no else branch. It compiles only
                // because BookingCheckoutInputData and ActivatePaymentInputData cover every
                // CheckoutInputData, so adding a new subtype forces every such mapping here to be
                // updated.
                val screen = when (inputData) {
                    is BookingCheckoutInputData -> Analytic.Screen.GOOGLE_PAY_PAYMENT
                    is ActivatePaymentInputData -> Analytic.Screen.ACTIVATE_PAYMENT_GOOGLE_PAY_PAYMENT
                }
                viewModel.onVoucherApplied(screen.value)
                googlePayCallback.invoke(interaction.initializer)
            }

            is PaymentMethodInteraction.OpenAddCard -> {
                // The trigger source is fixed as checkout_booking_summary, even when the input is
                // activate-payment data.
                analyticsManager.logCustomEvent(
                    "screen_view_add_payment_card_details",
                    AnalyticEntity(Analytic.Property.TRIGGER_SOURCE, "checkout_booking_summary")
                )
                addCardCallback.invoke()
            }

            is PaymentMethodInteraction.OpenAddCardVerificationFlow -> {
                viewModel.onVoucherApplied(Analytic.Screen.THREE_DS_PAYMENT.value)
                // Both verification routes send the same url and paymentData parameters. The
                // add-card variant differs only in its route.
                navController.navigateWithParams(
                    route = "card-verification/add-card",
                    params = mapOf(
                        "url" to interaction.url,
                        "paymentData" to interaction.paymentData
                    )
                )
            }

            is PaymentMethodInteraction.OpenCardVerificationFlow -> {
                viewModel.onVoucherApplied(Analytic.Screen.THREE_DS_PAYMENT.value)
                navController.navigateWithParams(
                    route = "card-verification",
                    params = mapOf(
                        "url" to interaction.url,
                        "paymentData" to interaction.paymentData
                    )
                )
            }

            is PaymentMethodInteraction.OpenKlarnaFlow -> {
                val screen = when (inputData) {
                    is BookingCheckoutInputData -> Analytic.Screen.KLARNA_PAYMENT
                    is ActivatePaymentInputData -> Analytic.Screen.ACTIVATE_PAYMENT_KLARNA_PAYMENT
                }
                viewModel.onVoucherApplied(screen.value)
                // The client token and session id go to the Klarna screen. The same session id
                // later comes back, together with the auth token, to the session handler that
                // finalizes the payment.
                navController.navigateWithParams(
                    route = "klarna",
                    params = mapOf(
                        "clientToken" to interaction.clientToken,
                        "sessionId" to interaction.sessionId
                    )
                )
            }

            is PaymentMethodInteraction.OpenQliroFlow -> {
                val screen = when (inputData) {
                    is BookingCheckoutInputData -> Analytic.Screen.QLIRO_PAYMENT
                    is ActivatePaymentInputData -> Analytic.Screen.ACTIVATE_PAYMENT_QLIRO_PAYMENT
                }
                viewModel.onVoucherApplied(screen.value)
                navController.navigateWithParams(
                    route = "qliro",
                    params = mapOf(
                        "paymentId" to interaction.paymentId,
                        "snippet" to interaction.snippet
                    )
                )
            }

            is PaymentMethodInteraction.OpenSwishFlow -> {
                val screen = when (inputData) {
                    is BookingCheckoutInputData -> Analytic.Screen.SWISH_PAYMENT
                    is ActivatePaymentInputData -> Analytic.Screen.ACTIVATE_PAYMENT_SWISH_PAYMENT
                }
                viewModel.onVoucherApplied(screen.value)
                // Swish only gets a URL through the injected callback and never touches the nav
                // controller.
                swishCallback.invoke(interaction.url)
            }

            is PaymentMethodInteraction.OpenGiftCardFlow -> {
                val cardType = interaction.type
                val employeeId = interaction.employeeId
                val placeId = interaction.placeId
                // The card list reads the selected cards as their codes.
                val selectedCards = interaction.selectedCards

                // Universal and wellness cards open the same kind of card list and differ only in
                // route. Each gets origin CHECKOUT, the employee and place ids, and the selected
                // cards' codes. For example, two selected cards become a list of two codes. An
                // empty selection passes an empty list.
                when (cardType) {
                    GiftCardType.UNIVERSAL -> navController.navigateWithParams(
                        route = "profile/gift-cards",
                        params = mapOf(
                            "origin" to GiftCardWellnessCardOrigin.CHECKOUT,
                            "employeeId" to employeeId,
                            "placeId" to placeId,
                            "selectedCards" to ArrayList(selectedCards.map { it.code })
                        )
                    )

                    GiftCardType.WELLNESS -> navController.navigateWithParams(
                        route = "profile/wellness-cards",
                        params = mapOf(
                            "origin" to GiftCardWellnessCardOrigin.CHECKOUT,
                            "employeeId" to employeeId,
                            "placeId" to placeId,
                            "selectedCards" to ArrayList(selectedCards.map { it.code })
                        )
                    )

                    // Value cards get only the card type. The employee id, place id and selected
                    // cards read above are not used on this path.
                    GiftCardType.VALUE -> navController.navigateWithParams(
                        route = "add-valuecard",
                        params = mapOf("type" to cardType)
                    )
                }
            }
        }
    }
}
