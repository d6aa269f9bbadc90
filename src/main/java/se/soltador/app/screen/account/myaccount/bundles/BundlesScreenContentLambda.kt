/*
 * Packs the arguments for one of five renderings into nine untyped slots and replays them when
 * Compose invokes the lambda. Each secondary constructor fixes kind and places its arguments in
 * particular slots. invoke switches on kind, casts the slots back and either calls BundlesContent,
 * CheckoutConfirmationScreenV2, BookingDetailsScreen or MyBookingsScreen, or, for kind 1, draws a
 * gift-card header and tab bar itself. The casts in each branch depend on the slot layout chosen
 * by the matching constructor, so the two must always change together.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.res.stringResource
import app.dispatch.DispatchLambda
import app.dispatch.ScreenLambda
import kotlinx.coroutines.CoroutineScope
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardPagerScrollHandler
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardOrigin
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardUiState
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreenV2
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsViewModel
import se.soltador.app.screen.bookings.bookingdetails.v2.BookingDetailsScreen
import se.soltador.app.screen.bookings.mybookings.MyBookingsScreen
import se.soltador.app.screen.bookings.mybookings.MyBookingsViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel
import se.soltador.design.components.tabs.AppTabBar
import se.soltador.design.components.toolbar.AppHeader
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.util.LoadingState

/**
 * Composable lambda shared by several screens; [kind] selects which content is rendered
 * from the captured arguments.
 */
class BundlesScreenContentLambda private constructor(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val sixthArg: Any?,
    val seventhArg: Any?,
    val eighthArg: Any?,
    val ninthArg: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0 stores items and the following arguments in slots one to nine in order, and invoke
     * passes them to BundlesContent in that same order.
     */
    constructor(
        items: List<Any?>,
        secondArg: String,
        thirdArg: String,
        loadingState: LoadingState,
        listState: LazyListState,
        sixthArg: (Any?) -> Unit,
        seventhArg: (Any?) -> Unit,
        eighthArg: () -> Unit,
        ninthArg: Int?,
        changed: Int,
    ) : this(
        0,
        items,
        secondArg,
        thirdArg,
        loadingState,
        listState,
        sixthArg,
        seventhArg,
        eighthArg,
        ninthArg,
    )

    /**
     * For kind 1 the slots don't follow parameter order: firstListState goes to fifthArg,
     * pagerState to sixthArg, secondListState to seventhArg, scope to eighthArg and onAction to
     * ninthArg. The kind 1 branch of invoke reads each one back from those same slots.
     */
    constructor(
        uiState: GiftCardWellnessCardUiState,
        name: String,
        title: String,
        onBack: () -> Unit,
        pagerState: PagerState,
        firstListState: LazyListState,
        secondListState: LazyListState,
        scope: CoroutineScope,
        onAction: () -> Unit,
    ) : this(
        1,
        uiState,
        name,
        title,
        onBack,
        firstListState,
        pagerState,
        secondListState,
        scope,
        onAction,
    )

    /**
     * For kind 2 each argument goes into the slot its parameter name gives. invoke then passes the
     * slots to CheckoutConfirmationScreenV2 in this constructor's parameter order (viewModel,
     * eighthArg, secondArg, sixthArg and so on), so the screen receives the arguments exactly as
     * they were given here.
     */
    constructor(
        viewModel: CheckoutConfirmationViewModel,
        eighthArg: () -> Unit,
        secondArg: () -> Unit,
        sixthArg: (Any?) -> Unit,
        thirdArg: () -> Unit,
        seventhArg: (Any?) -> Unit,
        fourthArg: () -> Unit,
        fifthArg: (Any?) -> Unit,
        ninthArg: (Any?) -> Unit,
        changed: Int,
    ) : this(
        2,
        viewModel,
        secondArg,
        thirdArg,
        fourthArg,
        fifthArg,
        sixthArg,
        seventhArg,
        eighthArg,
        ninthArg,
    )

    /**
     * For kind 3, viewModel, navigationCallback and dispatch fill the first three slots and the
     * rest go to their named slots. invoke hands them to BookingDetailsScreen in this parameter
     * order.
     */
    constructor(
        viewModel: BookingDetailsViewModel,
        navigationCallback: NavigationCallback,
        dispatch: DispatchLambda,
        eighthArg: () -> Unit,
        fourthArg: () -> Unit,
        sixthArg: (Any?) -> Unit,
        seventhArg: (Any?) -> Unit,
        fifthArg: (Any?) -> Unit,
        ninthArg: (Any?) -> Unit,
        changed: Int,
    ) : this(
        3,
        viewModel,
        navigationCallback,
        dispatch,
        fourthArg,
        fifthArg,
        sixthArg,
        seventhArg,
        eighthArg,
        ninthArg,
    )

    /**
     * For kind 4 the two view models fill the first two slots and the rest go to their named
     * slots. This kind reaches MyBookingsScreen only through the else branch of invoke.
     */
    constructor(
        viewModel: MyBookingsViewModel,
        waitlistViewModel: WaitlistViewModel,
        eighthArg: () -> Unit,
        sixthArg: (Any?) -> Unit,
        thirdArg: () -> Unit,
        seventhArg: (Any?) -> Unit,
        fourthArg: () -> Unit,
        fifthArg: () -> Unit,
        ninthArg: (Any?) -> Unit,
        changed: Int,
    ) : this(
        4,
        viewModel,
        waitlistViewModel,
        thirdArg,
        fourthArg,
        fifthArg,
        sixthArg,
        seventhArg,
        eighthArg,
        ninthArg,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0, 2, 3 and the else branch delegate completely and pass updateChangedFlags(1)
        // rather than the incoming changed value. Only kind 1 consults shouldExecute and can skip.
        when (kind) {
            0 -> BundlesContent(
                firstArg as List<Any?>,
                secondArg as String,
                thirdArg as String,
                fourthArg as LoadingState,
                fifthArg as LazyListState,
                sixthArg as (Any?) -> Unit,
                seventhArg as (Any?) -> Unit,
                eighthArg as () -> Unit,
                ninthArg as Int?,
                composer,
                updateChangedFlags(1),
            )
            1 -> {
                // A slot holding a different type throws ClassCastException at these casts.
                val uiState = firstArg as GiftCardWellnessCardUiState
                val name = secondArg as String
                // title is a var because the origin-dependent label below replaces it before it
                // reaches the header.
                var title = thirdArg as String
                val onBack = fourthArg as () -> Unit
                val pagerState = sixthArg as PagerState
                val firstListState = fifthArg as LazyListState
                val secondListState = seventhArg as LazyListState
                val scope = eighthArg as CoroutineScope
                val onAction = ninthArg as () -> Unit
                // Example: with changed equal to 2, (2 and 3) is 2, so parametersChanged is false;
                // any other value in the two low bits gives true.
                if (composer.shouldExecute(parametersChanged = (changed and 3) != 2, flags = changed and 1)) {
                    // From checkout the header shows the "choose" label instead of the plain title
                    title = when (uiState.origin) {
                        // Each origin opens its own replace group, MY_ACCOUNT included even though
                        // its group is empty, so the composer sees a distinct group when the
                        // origin changes. Because the when is used as a value, a new origin cannot
                        // compile until it has a branch here.
                        GiftCardWellnessCardOrigin.CHECKOUT -> {
                            composer.startReplaceGroup(-2100074257)
                            val label = stringResource(R.string.gift_card_choose_label, arrayOf(name), composer)
                            composer.endReplaceGroup()
                            label
                        }
                        GiftCardWellnessCardOrigin.MY_ACCOUNT -> {
                            composer.startReplaceGroup(-2100071047)
                            composer.endReplaceGroup()
                            title
                        }
                    }
                    // The header shows back navigation wired to onBack, and its extra slot is
                    // built from ScreenLambda with uiState, name and onAction.
                    AppHeader(
                        title,
                        ToolbarNavigationType.BACK,
                        onBack,
                        null,
                        rememberComposableLambda(415305037, ScreenLambda(uiState, name, onAction), composer),
                        composer,
                        24624,
                        8,
                    )
                    // The selected tab is whatever pagerState.k() returns at composition time.
                    val selectedIndex = pagerState.k()
                    val tabs = uiState.tabs
                    // The tab bar reacts to the scroll state of the list on the current page
                    val isScrolled = if (uiState.loadingState != LoadingState.INITIAL_LOADING) {
                        // Only a k() of 0 reads firstListState; any other value reads
                        // secondListState.
                        if (pagerState.k() == 0) firstListState.b() else secondListState.b()
                    } else {
                        false
                    }
                    // The non-short-circuit `or` runs all four checks every time, so the composer
                    // records the current value for each of them. With `||`, the later checks
                    // would be skipped once an earlier one reported a change.
                    val invalid = composer.changedInstance(scope) or composer.changed(pagerState) or
                        composer.changed(firstListState) or composer.changed(secondListState)
                    var onTabSelected = composer.rememberedValue()
                    if (invalid || onTabSelected === Composer.Empty) {
                        // The handler is rebuilt on first composition or when scope is a different
                        // instance or any of the three states changed. Otherwise the same instance
                        // is reused across recompositions.
                        onTabSelected = GiftCardPagerScrollHandler(scope, pagerState, firstListState, secondListState)
                        composer.updateRememberedValue(onTabSelected)
                    }
                    AppTabBar(
                        tabs,
                        selectedIndex,
                        onTabSelected as (Int) -> Unit,
                        null,
                        false,
                        isScrolled,
                        0L,
                        composer,
                        0,
                        88,
                    )
                } else {
                    // When skipped, the previously composed header and tab bar stay in place.
                    composer.skipToGroupEnd()
                }
            }
            // The slots go back in the kind 2 constructor's parameter order. Reordering either
            // side swaps callbacks that share a type without any error, and throws at the cast
            // when the types differ.
            2 -> CheckoutConfirmationScreenV2(
                firstArg as CheckoutConfirmationViewModel,
                eighthArg as () -> Unit,
                secondArg as () -> Unit,
                sixthArg as (Any?) -> Unit,
                thirdArg as () -> Unit,
                seventhArg as (Any?) -> Unit,
                fourthArg as () -> Unit,
                fifthArg as (Any?) -> Unit,
                ninthArg as (Any?) -> Unit,
                composer,
                updateChangedFlags(1),
            )
            // The slots go back in the kind 3 constructor's parameter order, so the same ordering
            // rule as for kind 2 applies.
            3 -> BookingDetailsScreen(
                firstArg as BookingDetailsViewModel,
                secondArg as NavigationCallback,
                thirdArg as DispatchLambda,
                eighthArg as () -> Unit,
                fourthArg as () -> Unit,
                sixthArg as (Any?) -> Unit,
                seventhArg as (Any?) -> Unit,
                fifthArg as (Any?) -> Unit,
                ninthArg as (Any?) -> Unit,
                composer,
                updateChangedFlags(1),
            )
            else -> MyBookingsScreen(
                firstArg as MyBookingsViewModel,
                secondArg as WaitlistViewModel,
                eighthArg as () -> Unit,
                sixthArg as (Any?) -> Unit,
                thirdArg as () -> Unit,
                seventhArg as (Any?) -> Unit,
                fourthArg as () -> Unit,
                fifthArg as () -> Unit,
                ninthArg as (Any?) -> Unit,
                composer,
                updateChangedFlags(1),
            )
        }
    }
}
