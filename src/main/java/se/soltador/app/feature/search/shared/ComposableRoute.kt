/*
 * Supplies the content lambda for several navigation destinations: each instance is a Function4
 * taking the animated scope, back stack entry, composer and change flags, so it can be handed to a
 * navigation graph as a destination body. The private constructor stores up to four untyped
 * arguments and three callbacks, and the public constructors fix which slot holds what for each
 * variant. When composed, invoke switches on variant, casts the slots back to their types, builds
 * or reuses helper callbacks or a view model, and calls the matching screen composable with the
 * composer. A slot holding the wrong type shows up only as a ClassCastException when the
 * destination is composed.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import se.soltador.app.feature.search.deals.DealsScreen
import se.soltador.app.feature.search.serp.SearchScreen
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardOrigin
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardScreen
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsModel
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsScreen
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsViewModel
import se.soltador.app.screen.main.MainViewModel
import stateactions.MutableStateAction
import stateactions.MutableStateConsumer

/**
 * Composable navigation route content; [variant] selects the deals screen (0), the search
 * results screen (1), the gift card / wellness card screen (2) or the waitlist details screen.
 */
class ComposableRoute private constructor(
    val variant: Int,
    val firstArgument: Any?,
    val secondArgument: Any?,
    val thirdArgument: Any?,
    val fourthArgument: Any?,
    val primaryCallback: Function1<Any?, Unit>,
    val secondaryCallback: Function1<Any?, Unit>,
    val tertiaryCallback: Function1<Any?, Unit>
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Variant 2: firstAction and secondAction go into the first and second slots, thirdCallback
     * into the third and the card type into the fourth. Invoke hands them to
     * GiftCardWellnessCardScreen in that order, with the three shared callbacks placed between
     * them.
     */
    constructor(
        firstAction: Function0<Unit>,
        primaryCallback: Function1<Any?, Unit>,
        secondaryCallback: Function1<Any?, Unit>,
        secondAction: Function0<Unit>,
        tertiaryCallback: Function1<Any?, Unit>,
        thirdCallback: Function1<Any?, Unit>,
        type: GiftCardWellnessCardType
    ) : this(2, firstAction, secondAction, thirdCallback, type, primaryCallback, secondaryCallback, tertiaryCallback)

    /**
     * Variant 3 uses the gift card slot layout but stores a WaitlistViewModel in the fourth slot.
     * Invoke reaches it through the else branch, so every variant above 2 is handled the same way.
     */
    constructor(
        firstAction: Function0<Unit>,
        primaryCallback: Function1<Any?, Unit>,
        secondaryCallback: Function1<Any?, Unit>,
        secondAction: Function0<Unit>,
        tertiaryCallback: Function1<Any?, Unit>,
        thirdCallback: Function1<Any?, Unit>,
        waitlistViewModel: WaitlistViewModel
    ) : this(3, firstAction, secondAction, thirdCallback, waitlistViewModel, primaryCallback, secondaryCallback, tertiaryCallback)

    /**
     * The caller chooses variant here. With 0 the extra must be a MainViewModel and with 1 a
     * Function0, because invoke casts the fourth slot to those types; the search model, state and
     * controller fill the first three slots in both cases.
     */
    constructor(
        model: SearchViewModel,
        state: MutableState<*>,
        controller: NavHostController,
        primaryCallback: Function1<Any?, Unit>,
        secondaryCallback: Function1<Any?, Unit>,
        tertiaryCallback: Function1<Any?, Unit>,
        extra: Any?,
        variant: Int
    ) : this(variant, model, state, controller, extra, primaryCallback, secondaryCallback, tertiaryCallback)

    /**
     * The incoming $changed flags are never read, and each screen is called with 0 as its own
     * flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        `$changed`: Int
    ) {
        // Every rememberedValue call reads the next slot of this group, so the count and order of
        // remember blocks in a branch must stay the same on every recomposition. Moving or
        // dropping one would hand a cached object to the wrong block and break the casts further
        // down.
        when (variant) {
            0 -> {
                val model = firstArgument as SearchViewModel
                val state = secondArgument as MutableState<*>
                val controller = thirdArgument as NavHostController
                val mainViewModel = fourthArgument as MainViewModel

                // Each block rebuilds its cached callback when its key reports a change, or when
                // the slot is still Composer.Empty on first composition. changed compares with
                // equals and changedInstance compares by identity. The state is checked again in
                // every block because each changed call records its value in a slot of its own.
                val firstStateChanged = composer.changed(state)
                var firstStateAction = composer.rememberedValue()
                if (firstStateChanged || firstStateAction === Composer.Empty) {
                    firstStateAction = MutableStateAction(state, 13)
                    composer.updateRememberedValue(firstStateAction)
                }

                val secondStateChanged = composer.changed(state)
                var secondStateAction = composer.rememberedValue()
                if (secondStateChanged || secondStateAction === Composer.Empty) {
                    secondStateAction = MutableStateAction(state, 14)
                    composer.updateRememberedValue(secondStateAction)
                }

                // Using or instead of || keeps both checks running. Each changed call consumes a
                // slot, so short-circuiting after a true first result would shift every later
                // slot.
                val searchActionChanged = composer.changedInstance(model) or composer.changedInstance(controller)
                var searchAction = composer.rememberedValue()
                if (searchActionChanged || searchAction === Composer.Empty) {
                    searchAction = SearchNavigationAction(model, controller, 2)
                    composer.updateRememberedValue(searchAction)
                }

                val searchCallbackChanged = composer.changed(primaryCallback) or composer.changedInstance(model)
                var searchCallback = composer.rememberedValue()
                if (searchCallbackChanged || searchCallback === Composer.Empty) {
                    searchCallback = SearchCallbackAction(primaryCallback, model, 2)
                    composer.updateRememberedValue(searchCallback)
                }

                val openMapChanged = composer.changedInstance(controller)
                var openMap = composer.rememberedValue()
                if (openMapChanged || openMap === Composer.Empty) {
                    // NavigateAction treats variant 3 like its else case, so this callback opens
                    // the search results map.
                    openMap = NavigateAction(controller, 3)
                    composer.updateRememberedValue(openMap)
                }

                val stateConsumerChanged = composer.changed(state)
                var stateConsumer = composer.rememberedValue()
                if (stateConsumerChanged || stateConsumer === Composer.Empty) {
                    stateConsumer = MutableStateConsumer(state, 13)
                    composer.updateRememberedValue(stateConsumer)
                }

                val mainActionChanged = composer.changedInstance(mainViewModel)
                var mainAction = composer.rememberedValue()
                if (mainActionChanged || mainAction === Composer.Empty) {
                    mainAction = MainViewModelAction(0, mainViewModel)
                    composer.updateRememberedValue(mainAction)
                }

                // The remembered values are cast back to function types here. While their keys are
                // unchanged they keep their identity across recompositions, so DealsScreen
                // receives the same callback objects each time.
                DealsScreen(
                    model,
                    firstStateAction as Function0<Unit>,
                    secondStateAction as Function0<Unit>,
                    searchAction as Function0<Unit>,
                    searchCallback as Function1<Any?, Unit>,
                    secondaryCallback,
                    tertiaryCallback,
                    openMap as Function1<Any?, Unit>,
                    stateConsumer as Function1<Any?, Unit>,
                    mainAction as Function1<Any?, Unit>,
                    composer,
                    0
                )
            }
            1 -> {
                val model = firstArgument as SearchViewModel
                val state = secondArgument as MutableState<*>
                val controller = thirdArgument as NavHostController
                // In this branch the fourth slot is the extra Function0. It is combined with the
                // controller into an additional callback that the deals branch does not have.
                val extraAction = fourthArgument as Function0<Unit>

                val firstStateChanged = composer.changed(state)
                var firstStateAction = composer.rememberedValue()
                if (firstStateChanged || firstStateAction === Composer.Empty) {
                    firstStateAction = MutableStateAction(state, 11)
                    composer.updateRememberedValue(firstStateAction)
                }

                val secondStateChanged = composer.changed(state)
                var secondStateAction = composer.rememberedValue()
                if (secondStateChanged || secondStateAction === Composer.Empty) {
                    secondStateAction = MutableStateAction(state, 12)
                    composer.updateRememberedValue(secondStateAction)
                }

                val searchActionChanged = composer.changedInstance(model) or composer.changedInstance(controller)
                var searchAction = composer.rememberedValue()
                if (searchActionChanged || searchAction === Composer.Empty) {
                    searchAction = SearchNavigationAction(model, controller, 1)
                    composer.updateRememberedValue(searchAction)
                }

                val searchCallbackChanged = composer.changed(primaryCallback) or composer.changedInstance(model)
                var searchCallback = composer.rememberedValue()
                if (searchCallbackChanged || searchCallback === Composer.Empty) {
                    searchCallback = SearchCallbackAction(primaryCallback, model, 1)
                    composer.updateRememberedValue(searchCallback)
                }

                val openMapChanged = composer.changedInstance(controller)
                var openMap = composer.rememberedValue()
                if (openMapChanged || openMap === Composer.Empty) {
                    // Variant 0 of NavigateAction opens the same map route that the deals branch
                    // reaches with 3.
                    openMap = NavigateAction(controller, 0)
                    composer.updateRememberedValue(openMap)
                }

                val controllerActionChanged = composer.changedInstance(controller) or composer.changed(extraAction)
                var controllerAction = composer.rememberedValue()
                if (controllerActionChanged || controllerAction === Composer.Empty) {
                    controllerAction = ControllerCallbackAction(controller, extraAction, 3)
                    composer.updateRememberedValue(controllerAction)
                }

                val stateConsumerChanged = composer.changed(state)
                var stateConsumer = composer.rememberedValue()
                if (stateConsumerChanged || stateConsumer === Composer.Empty) {
                    stateConsumer = MutableStateConsumer(state, 12)
                    composer.updateRememberedValue(stateConsumer)
                }

                // Like DealsScreen, this call receives secondaryCallback and tertiaryCallback
                // unwrapped, while primaryCallback only arrives inside the remembered search
                // callback.
                SearchScreen(
                    model,
                    firstStateAction as Function0<Unit>,
                    secondStateAction as Function0<Unit>,
                    searchAction as Function0<Unit>,
                    searchCallback as Function1<Any?, Unit>,
                    secondaryCallback,
                    tertiaryCallback,
                    openMap as Function1<Any?, Unit>,
                    controllerAction as Function0<Unit>,
                    stateConsumer as Function1<Any?, Unit>,
                    composer,
                    0
                )
            }
            2 -> {
                val type = fourthArgument as GiftCardWellnessCardType
                // Without an origin argument the branch returns and the destination draws nothing.
                // A name that matches no GiftCardWellnessCardOrigin constant makes valueOf throw
                // IllegalArgumentException.
                val originName = backStackEntry.arguments?.getString("origin") ?: return
                val origin = GiftCardWellnessCardOrigin.valueOf(originName)
                // -1 marks a missing id in the route arguments
                val employeeId = backStackEntry.arguments?.getInt("employeeId")?.takeIf { it != -1 }
                // Bundle.getInt yields 0 for an absent key, so only an explicit -1 becomes null.
                // For example, placeId 42 stays 42, -1 gives null, and no key at all gives 0.
                val placeId = backStackEntry.arguments?.getInt("placeId")?.takeIf { it != -1 }
                // selectedCards stays null when the key is absent from the arguments.
                val selectedCards = backStackEntry.arguments?.getStringArray("selectedCards")

                // The initializer captures the values read above but runs only when the owner's
                // store has no GiftCardWellnessCardViewModel yet. On later compositions the stored
                // instance is returned and changed route arguments do not reach it.
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(GiftCardWellnessCardViewModel::class) {
                    GiftCardWellnessCardViewModel(origin, employeeId, placeId, type, selectedCards)
                }
                val factory = builder.build()
                // Resolving the owner from the composition ties the view model's lifetime to the
                // store provided around this content. When none is provided, composing this branch
                // throws.
                val owner = LocalViewModelStoreOwner.getCurrent(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners that have a default factory contribute their default creation extras; any
                // other owner gets empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // A null key makes viewModel use its default key for the class, so each store
                // holds at most one such instance.
                GiftCardWellnessCardScreen(
                    viewModel(GiftCardWellnessCardViewModel::class, owner, null, factory, extras, composer),
                    firstArgument as Function0<Unit>,
                    primaryCallback,
                    secondaryCallback,
                    secondArgument as Function0<Unit>,
                    tertiaryCallback,
                    thirdArgument as Function1<Any?, Unit>,
                    composer,
                    0
                )
            }
            else -> {
                // Here the fourth slot holds the WaitlistViewModel passed to the variant 3
                // constructor.
                val model = fourthArgument as WaitlistViewModel

                // This remember has no key, so the details model is read from the current state
                // only on first composition. It is kept afterwards even if the view model's state
                // changes.
                var rememberedDetails = composer.rememberedValue()
                if (rememberedDetails === Composer.Empty) {
                    rememberedDetails = model.currentState().detailsModel
                    composer.updateRememberedValue(rememberedDetails)
                }
                // When the state has no details model the branch returns without showing the
                // screen. The remembered null is kept, so the screen stays absent until this
                // content leaves and re-enters composition.
                val detailsModel = rememberedDetails as WaitlistDetailsModel? ?: return

                // As in the gift card branch, the captured details model is used only when the
                // store creates its WaitlistDetailsViewModel for the first time.
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(WaitlistDetailsViewModel::class) {
                    WaitlistDetailsViewModel(detailsModel)
                }
                val factory = builder.build()
                val owner = LocalViewModelStoreOwner.getCurrent(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // The argument order mirrors the gift card call: first action, two shared
                // callbacks, second action, third shared callback, then the stored thirdCallback.
                WaitlistDetailsScreen(
                    viewModel(WaitlistDetailsViewModel::class, owner, null, factory, extras, composer),
                    firstArgument as Function0<Unit>,
                    primaryCallback,
                    secondaryCallback,
                    secondArgument as Function0<Unit>,
                    tertiaryCallback,
                    thirdArgument as Function1<Any?, Unit>,
                    composer,
                    0
                )
            }
        }
    }
}
