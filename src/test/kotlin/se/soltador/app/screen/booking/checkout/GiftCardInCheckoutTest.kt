package se.soltador.app.screen.booking.checkout

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R
import se.soltador.stub.StubGiftCard
import se.soltador.stub.StubUser

/** In checkout the user picks a gift card of theirs; the stand-in takes its balance off the price, and the booking uses it. */
@RunWith(AppTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // Salong Klippet's card is still unused in the first test
class GiftCardInCheckoutTest {

    private val app = StartedApp()

    @get:Rule
    val rules = app.loggedIn("giftcheckout@example.se", "Gun", "Kort")

    @Test
    fun aCardOfAnotherPlaceIsNotOfferedThere() {
        val activity = app.host.activity
        app.settle()
        // The user holds the gift card that Salong Klippet issued; Massagehuset takes gift cards, but not that one.
        holdSalongKlippetsCard()

        app.openTimePicker("massagehuset-102", "Lina Holm")
        app.tap(app.freeTime)
        app.settleUntil(hasText(activity.getString(R.string.choose_payment_method)))
        val giftCardOption = hasText(activity.getString(R.string.payment_method_gift_card))
        app.host.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(giftCardOption)
        app.tap(giftCardOption)

        // The list asks for the place's cards and shows none.
        val none = activity.getString(R.string.gift_card_wellness_card_empty_active_title, activity.getString(R.string.gift_card))
        app.settleUntil(hasText(none))
        app.host.onNode(hasText(none)).assertExists()
    }

    @Test
    fun aChosenGiftCardBringsBackTheSameCheckoutWhichOneBackLeaves() {
        val activity = app.host.activity
        chooseSalongKlippetsCardInCheckout()

        // One system back: neither the gift card list nor a second checkout is under it; the checkout is left, and
        // as it sits on no back stack, the host closes.
        activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.host.onNode(hasText(activity.getString(R.string.gift_card_choose_label, activity.getString(R.string.gift_card).lowercase())))
            .assertDoesNotExist()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aChosenGiftCardLowersWhatIsLeftToPayAndPaysTheBooking() {
        val activity = app.host.activity
        val stub = TestBackend.stub
        val (user, card, leftToPay) = chooseSalongKlippetsCardInCheckout()
        app.host.onAllNodes(leftToPay)[0].assertExists()

        app.tap(hasText(activity.getString(R.string.checkout_cta_confirm_booking)))
        app.settleUntil(hasText(activity.getString(R.string.booking_completed)))
        app.host.onNode(hasText(activity.getString(R.string.booking_completed))).assertExists()
        assertEquals(user.id, stub.calendar.bookings().last().userId)
        assertEquals(0L, card.amount)
    }

    /**
     * The user holds the 250 kr gift card that Salong Klippet issued, books a free time there and, in checkout, chooses
     * the card from the gift card option; back on the checkout where they left it (scrolled down to the payment
     * options), it scrolls to what is left to pay once it shows, and returns its matcher with the user and the card.
     */
    private fun chooseSalongKlippetsCardInCheckout(): Triple<StubUser, StubGiftCard, SemanticsMatcher> {
        val activity = app.host.activity
        app.settle()
        val (user, card) = holdSalongKlippetsCard()
        val balance = card.amount

        app.openTimePicker("salong-klippet-101", "Erik Lund")
        app.tap(app.freeTime)
        app.settleUntil(hasText(activity.getString(R.string.payment_offline_title)))

        val giftCardOption = hasText(activity.getString(R.string.payment_method_gift_card))
        app.host.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(giftCardOption)
        app.tap(giftCardOption)
        app.tap(hasText(activity.getString(R.string.gift_card_choose_label, activity.getString(R.string.gift_card).lowercase())))

        val price = TestBackend.stub.catalog.place(101)!!.services.first().price
        val leftToPay = hasText("${price - balance} kr")
        // The stand-in answers in real time, and the amount may sit off screen: scroll for it until it shows.
        val deadline = System.currentTimeMillis() + 15_000
        while (runCatching { app.host.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(leftToPay) }.isFailure &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(50)
            app.settle(500)
        }
        return Triple(user, card, leftToPay)
    }

    /** Gives the logged-in user the gift card that Salong Klippet (101) issued. */
    private fun holdSalongKlippetsCard() = TestBackend.stub.accounts.let { accounts ->
        val card = accounts.issuedCards.values.first { it.type == "IGC" && it.placeId == 101 }
        val user = accounts.userForSession(DependencyProvider.provideUserSessionRepository().tokenStore.tokenSet!!.accessToken)!!
        accounts.addGiftCard(user, card.code, null)
        user to card
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
