/*
 * Builds the nested "profile" navigation graph for the account tab and hosts it in a NavHost that
 * shares one controller with every destination. MyAccountNavigation holds a start-destination
 * state that the landing screen switches to login on logout and the login destination switches
 * back on success, so the graph's entry follows the session. Each NavGraphBuilder extension
 * registers one route and creates that route's view model from the back-stack arguments. Screens
 * reached from the landing page get their route strings, query placeholders and parameters from
 * the lambdas wired here. Back presses walk the nested stack first and hand over to the outer
 * navigation only when it is exhausted.
 */
package se.soltador.app.screen.account.myaccount

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.component.OnDestinationChanged
import se.soltador.app.extensions.buildRouteWithQuery
import se.soltador.app.extensions.decodeFromBase64
import se.soltador.app.screen.account.login.addLoginDestination
import se.soltador.app.extensions.navigateWithParams
import se.soltador.app.screen.account.myaccount.bundles.BundlesScreen
import se.soltador.app.screen.account.myaccount.bundles.v3.BundleDetailsScreen
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.AddGiftCardScreen
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.AddGiftCardViewModel
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardScreen
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardOrigin
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardViewModel
import se.soltador.app.screen.account.myaccount.v2.bundles.BundleDetailsViewModel
import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingScreen
import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingViewModel
import se.soltador.app.screen.account.myaccount.profile.MyAccountSettingsScreen
import se.soltador.app.screen.account.myaccount.profile.MyAccountSettingsViewModel
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.cards.v3.overview.PaymentCardScreen
import se.soltador.app.screen.cards.v3.overview.PaymentCardViewModel
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.mp.components.SnackbarData

/**
 * Holds exactly the two values that startDestination below can take, the landing and login routes
 * of this graph.
 */
val profileRoutes = setOf(
    "profile/landing",
    "profile/login",
)

/**
 * Callbacks for flows outside this graph (payment setup, bundle booking, place details, search)
 * are passed straight through to the screens; moves within the graph go through controller. The
 * analytics default is built from DependencyProvider on each call that omits it.
 */
@Composable
fun MyAccountNavigation(
    mainViewModel: MainViewModel,
    viewModel: MyAccountLandingViewModel,
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    goToAppSettings: () -> Unit,
    shouldShowBottomNavigation: (Boolean) -> Unit,
    navigateToAddPaymentMethod: () -> Unit,
    navigateToBundleBooking: (isPrepaidOnline: Boolean) -> Unit,
    navigateToBookingDetails: (bookingId: Int) -> Unit,
    navigateToBuyBundle: () -> Unit,
    navigateToBundleSearch: () -> Unit,
    navigateToPlaceDetails: (placeArgs: PlaceArgs) -> Unit,
    navigateToSearchPage: (cardType: GiftCardWellnessCardType) -> Unit,
    openUrlInCustomTab: (url: String, source: String?) -> Unit,
    controller: NavHostController,
    analytics: MyAccountNavigationAnalytics = MyAccountNavigationAnalytics(
        DependencyProvider.provideAnalyticsManager(),
        "my_account"
    ),
) {

    // Chosen once from isLoggedIn when first composed and kept across recompositions; onLoggedOut
    // and onLoginFinished reassign it, which recomposes NavHost with the other start route.
    // Because remember has no key, the value is recomputed from the session only if this
    // composable leaves and re-enters composition.
    var startDestination by remember {
        mutableStateOf(
            if (mainViewModel.userSessionRepository.isLoggedIn()) "profile/landing"
            else "profile/login"
        )
    }

    // route = "profile" names this nested graph, and all four transitions are None, so screens
    // swap without animation, including the login/landing switch.
    NavHost(
        navController = controller,
        startDestination = startDestination,
        route = "profile",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        // Profile Landing Screen
        landingScreen(
            mainViewModel = mainViewModel,
            viewModel = viewModel,
            goToAppSettings = goToAppSettings,
            shouldShowBottomNavigation = shouldShowBottomNavigation,
            showSnackbar = showSnackbar,
            navigateToBundles = { controller.navigate("profile/bundles") },
            navigateToGiftCards = {
                controller.navigateWithParams(
                    "profile/gift-cards",
                    mapOf("origin" to GiftCardWellnessCardOrigin.MY_ACCOUNT)
                )
            },
            navigateToWellnessCards = {
                controller.navigateWithParams(
                    "profile/wellness-cards",
                    mapOf("origin" to GiftCardWellnessCardOrigin.MY_ACCOUNT)
                )
            },
            navigateToPaymentMethods = { controller.navigate("profile/payment-methods") },
            navigateToAccountSettings = { controller.navigateToAccountSettings(MyAccountSettingsMode.Default) },
            navigateToAddPaymentMethod = navigateToAddPaymentMethod,
            onLoggedOut = { startDestination = "profile/login" },
        )

        // Profile Login Screen
        addLoginDestination(
            mainViewModel = mainViewModel,
            route = "profile/login",
            promotionalItemId = 3,
            onLoginFinished = { startDestination = "profile/landing" },
            onLoginAborted = navigateBack,
        )

        // Reached from landing through navigateToAccountSettings with
        // MyAccountSettingsMode.Default; back goes up within this graph.
        accountSettingsScreen(
            goToAppSettings = goToAppSettings,
            showSnackbar = showSnackbar,
            navigateBack = controller::navigateUp
        )

        // A selected bundle id of 42 is pushed as "profile/bundles/42", which matches the
        // "profile/bundles/{bundleId}" pattern registered by bundleDetailsScreen.
        bundlesScreen(
            navigateBack = controller::navigateUp,
            navigateToBundleDetails = { bundleId: Int -> controller.navigate("profile/bundles/$bundleId") },
            navigateToBundleBooking = navigateToBundleBooking,
            navigateToBundleSearch = navigateToBundleSearch,
            showSnackbar = showSnackbar,
        )

        // Booking, buy and place actions leave the graph through outer callbacks; only back stays
        // inside it.
        bundleDetailsScreen(
            navigateToBuyBundle = navigateToBuyBundle,
            navigateToBundleBooking = navigateToBundleBooking,
            navigateToBooking = navigateToBookingDetails,
            navigateToPlaceDetails = navigateToPlaceDetails,
            showSnackbar = showSnackbar,
            navigateBack = controller::navigateUp
        )

        // Registered twice, once per card type; the type picks a different base route, so both
        // entries coexist. No booking-details action and no choose action are given here, so
        // onChooseCard stays null.
        giftCardsScreen(
            cardType = GiftCardWellnessCardType.GIFT_CARD,
            navigateBack = controller::navigateUp,
            navigateToPlacePage = { partialPlaceDetails ->
                navigateToPlaceDetails(PlaceArgs(partialPlaceDetails))
            },
            navigateToSearchPage = navigateToSearchPage,
            navigateToBookingDetails = null,
            navigateToAddCard = { controller.navigate("profile/gift-cards/add") },
            showSnackbar = showSnackbar,
        )

        // The route this registers must equal the string used in the gift-card navigateToAddCard
        // lambda above.
        addGiftCardCardScreen(controller::navigateUp, showSnackbar)

        giftCardsScreen(
            cardType = GiftCardWellnessCardType.WELLNESS_CARD,
            navigateBack = controller::navigateUp,
            navigateToPlacePage = { partialPlaceDetails ->
                navigateToPlaceDetails(PlaceArgs(partialPlaceDetails))
            },
            navigateToSearchPage = navigateToSearchPage,
            navigateToBookingDetails = null,
            navigateToAddCard = { controller.navigate("profile/wellness-cards/add") },
            showSnackbar = showSnackbar,
        )

        // Pairs with the wellness-card navigateToAddCard route above; both add screens share one
        // composable and differ only in card type.
        addWellnessCardScreen(controller::navigateUp, showSnackbar)

        paymentMethodsScreen(
            navigateBack = controller::navigateUp,
            navigateToAddPaymentMethod = navigateToAddPaymentMethod,
            showSnackbar = showSnackbar,
        )
    }

    // Leave the nested graph through the outer navigation once it has no more screens to go back to
    BackHandler {
        // navigateUp returns false when the current screen is the start destination with nothing
        // above it, e.g. landing or login opened directly; only then is the outer navigateBack
        // called.
        if (!controller.navigateUp()) {
            navigateBack()
        }
    }

    // Every destination change of this controller is reported to a listener built from the
    // bottom-navigation callback and the same analytics instance.
    OnDestinationChanged(controller, NavDestinationAnalyticsListener(shouldShowBottomNavigation, analytics))
}

/**
 * Registers the settings screen under a query route whose two arguments are filled by
 * navigateToAccountSettings and turned back into a MyAccountSettingsMode here.
 */
fun NavGraphBuilder.accountSettingsScreen(
    goToAppSettings: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    navigateBack: () -> Unit
) {
    // Both arguments are non-nullable with no default, so they are required: a navigation to
    // "profile/settings" that omits either has no matching destination.
    val args = listOf(
        navArgument("profileMode") {
            type = NavType.StringType
            nullable = false
        },
        navArgument("triggerSource") {
            type = NavType.StringType
            nullable = false
        },
    )
    // Each argument becomes a name-to-placeholder pair, e.g. profileMode to "{profileMode}", so
    // the query placeholders always match the declared argument names.
    val route = buildRouteWithQuery("profile/settings", ArrayList(args.map { it.name to "{${it.name}}" }))
    composable(
        route = route,
        arguments = args
    ) { backStackEntry ->
        // navigateWithParams sends strings Base64-encoded.
        val mode = MyAccountSettingsMode.from(
            backStackEntry.arguments?.getString("profileMode")?.decodeFromBase64(),
            backStackEntry.arguments?.getString("triggerSource")?.decodeFromBase64()
        )
        // The factory runs only when this back-stack entry has no view model yet, so mode is read
        // once per entry and later recompositions reuse the same instance.
        val viewModel = viewModel<MyAccountSettingsViewModel> {
            MyAccountSettingsViewModel(mode)
        }

        // The screen reports a plain value that is wrapped in SnackbarData here, unlike the other
        // destinations, which forward SnackbarData unchanged.
        MyAccountSettingsScreen(
            viewModel = viewModel,
            goToAppSettings = goToAppSettings,
            showSnackbar = { showSnackbar(SnackbarData(it)) },
            navigateBack = navigateBack
        )
    }
}

/**
 * Add screen for gift cards; the view model is bound to GiftCardType.UNIVERSAL and scoped to this
 * route's back-stack entry.
 */
fun NavGraphBuilder.addGiftCardCardScreen(
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit
) {
    composable(
        route = "profile/gift-cards/add"
    ) {
        val viewModel = viewModel<AddGiftCardViewModel> {
            AddGiftCardViewModel(GiftCardType.UNIVERSAL)
        }

        AddGiftCardScreen(
            viewModel = viewModel,
            navigateBack = navigateBack,
            showSnackbar = showSnackbar
        )
    }
}

/**
 * Same screen as the gift-card add route, but its view model is bound to GiftCardType.WELLNESS.
 */
fun NavGraphBuilder.addWellnessCardScreen(
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit
) {
    composable(
        route = "profile/wellness-cards/add"
    ) {
        val viewModel = viewModel<AddGiftCardViewModel> {
            AddGiftCardViewModel(GiftCardType.WELLNESS)
        }

        AddGiftCardScreen(
            viewModel = viewModel,
            navigateBack = navigateBack,
            showSnackbar = showSnackbar
        )
    }
}

/**
 * Registers the detail page for one bundle, whose id comes from the path segment pushed by the
 * bundles list.
 */
fun NavGraphBuilder.bundleDetailsScreen(
    navigateToBuyBundle: () -> Unit,
    navigateToBundleBooking: (isPrepaidOnline: Boolean) -> Unit,
    navigateToBooking: (bookingId: Int) -> Unit,
    navigateToPlaceDetails: (placeArgs: PlaceArgs) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    navigateBack: () -> Unit
) {
    val args = listOf(
        navArgument("bundleId") {
            type = NavType.IntType
        }
    )
    composable(
        route = "profile/bundles/{bundleId}",
        arguments = args
    ) {
        val context = LocalContext.current
        // bundleId is an IntType path argument with no default; if the arguments bundle is null, 0
        // is used instead.
        val bundleId = it.arguments?.getInt("bundleId") ?: 0
        // The formatter lambda captures context, so dates are formatted with the resources of the
        // context current when the view model is first created.
        val viewModel = viewModel<BundleDetailsViewModel> {
            BundleDetailsViewModel(
                bundleId,
                { date ->
                    with(FormatUtils) { date.formatDateWithOptionalDay(context.resources) }
                }
            )
        }

        // Back uses the graph's navigateUp, while buy, booking and place actions leave the graph.
        BundleDetailsScreen(
            model = viewModel,
            onCancel = navigateBack,
            navigateToBuyBundleFlow = navigateToBuyBundle,
            showSnackbar = showSnackbar,
            navigateToBookingFlow = navigateToBundleBooking,
            navigateToBooking = navigateToBooking,
            navigateToPlaceDetails = navigateToPlaceDetails,
            onShare = remember(context) { GeneralUtilsStringAction(context, 0) },
        )
    }
}

/**
 * Public so the same list can be registered with a choose action elsewhere; here both
 * registrations leave onChooseCard null.
 */
fun NavGraphBuilder.giftCardsScreen(
    cardType: GiftCardWellnessCardType,
    navigateBack: () -> Unit,
    navigateToPlacePage: (PartialPlaceDetails) -> Unit,
    navigateToSearchPage: (GiftCardWellnessCardType) -> Unit,
    navigateToBookingDetails: ((bookingId: String) -> Unit)?,
    navigateToAddCard: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    onChooseCard: ((String) -> Unit)? = null,
) {
    // origin has no default and is required; employeeId and placeId fall back to -1 when not
    // passed; selectedCards may be absent and then stays null.
    val args = listOf(
        navArgument("origin") {
            type = NavType.StringType
        },
        navArgument("employeeId") {
            type = NavType.IntType
            defaultValue = -1
        },
        navArgument("placeId") {
            type = NavType.IntType
            defaultValue = -1
        },
        navArgument("selectedCards") {
            type = NavType.StringArrayType
            defaultValue = null
            nullable = true
        },
    )
    // Any type other than GIFT_CARD falls through to the wellness-card route.
    val base = if (cardType == GiftCardWellnessCardType.GIFT_CARD)
        "profile/gift-cards"
    else
        "profile/wellness-cards"

    // The placeholders are generated from args, so adding an argument to the list also adds it to
    // the route's query.
    val route = buildRouteWithQuery(base, ArrayList(args.map { it.name to "{${it.name}}" }))
    composable(
        route = route,
        arguments = args
    ) {
        val arguments = it.arguments
        // requireNotNull throws if origin is missing, and valueOf throws IllegalArgumentException
        // if the string is not an enum constant name, so a bad origin fails on entry.
        val origin = GiftCardWellnessCardOrigin.valueOf(requireNotNull(arguments?.getString("origin")))
        // With defaults of -1, these are null only when the arguments bundle itself is null; an
        // absent parameter reaches the view model as -1.
        val employeeId = arguments?.getInt("employeeId")
        val placeId = arguments?.getInt("placeId")
        // Kept nullable here; the view model gets an empty set when nothing was passed, and
        // duplicate ids collapse in toSet.
        val selectedCards = arguments?.getStringArray("selectedCards")

        val viewModel = viewModel<GiftCardWellnessCardViewModel> {
            GiftCardWellnessCardViewModel(
                origin,
                employeeId,
                placeId,
                cardType,
                selectedCards?.toSet() ?: emptySet(),
            )
        }

        // One screen draws both card types from the view model's card type. Cards are chosen only
        // in checkout; the account tab passes no choose action.
        GiftCardWellnessCardScreen(
            viewModel = viewModel,
            onAddCardClick = navigateToAddCard,
            navigateToPlacePage = navigateToPlacePage,
            navigateToSearchPage = navigateToSearchPage,
            onBackClick = navigateBack,
            onChooseCard = onChooseCard,
            showSnackbar = showSnackbar
        )
    }
}

/**
 * Lists saved payment cards; adding a card leaves this graph through navigateToAddPaymentMethod.
 */
private fun NavGraphBuilder.paymentMethodsScreen(
    navigateBack: () -> Unit,
    navigateToAddPaymentMethod: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    composable(
        route = "profile/payment-methods"
    ) {
        // Created without arguments and scoped to this back-stack entry.
        val viewModel = viewModel<PaymentCardViewModel> {
            PaymentCardViewModel()
        }

        PaymentCardScreen(
            viewModel = viewModel,
            showSnackbar = showSnackbar,
            navigateToAddCard = navigateToAddPaymentMethod,
            navigateBack = navigateBack
        )
    }
}

/**
 * Sends the mode's id and trigger source as the profileMode and triggerSource parameters, which
 * accountSettingsScreen reads back into MyAccountSettingsMode.from.
 */
fun NavHostController.navigateToAccountSettings(myAccountSettingsMode: MyAccountSettingsMode) {
    navigateWithParams(
        "profile/settings",
        mapOf(
            "profileMode" to myAccountSettingsMode.id,
            "triggerSource" to myAccountSettingsMode.triggerSource
        )
    )
}

/**
 * The landing screen of the tab. Logging out (the session's user becomes null) hands over to
 * [onLoggedOut], which swaps the graph's start to login.
 */
fun NavGraphBuilder.landingScreen(
    mainViewModel: MainViewModel,
    viewModel: MyAccountLandingViewModel,
    goToAppSettings: () -> Unit,
    shouldShowBottomNavigation: (Boolean) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    navigateToBundles: () -> Unit,
    navigateToGiftCards: () -> Unit,
    navigateToWellnessCards: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    navigateToAccountSettings: () -> Unit,
    navigateToAddPaymentMethod: () -> Unit,
    onLoggedOut: () -> Unit,
) {
    // The landing route is one of the two start routes, so it is the screen shown when the session
    // is logged in.
    composable(route = "profile/landing") {
        val context = LocalContext.current
        // The initial value comes from isLoggedIn, so the first frame already reflects the session
        // instead of waiting for the flow's first emission.
        val loggedIn by mainViewModel.userSessionRepository.loggedInState
            .collectAsState(initial = mainViewModel.userSessionRepository.isLoggedIn())
        // LaunchedEffect keyed on Unit fires onLoggedOut once while this branch stays in
        // composition, not on every recomposition; the start route then switches to login.
        if (!loggedIn) {
            LaunchedEffect(Unit) { onLoggedOut() }
        }

        MyAccountLandingScreen(
            viewModel = viewModel,
            navigateToAccountSettings = navigateToAccountSettings,
            navigateToBundles = navigateToBundles,
            navigateToGiftCards = navigateToGiftCards,
            navigateToWellnessCards = navigateToWellnessCards,
            navigateToPaymentMethod = navigateToPaymentMethods,
            navigateToAddCard = navigateToAddPaymentMethod,
            openUrlInCustomTab = { url, animation -> CustomTabUtils.openUrl(context, url, animation) },
            shouldShowBottomNavigation = shouldShowBottomNavigation,
            showSnackbar = showSnackbar,
        )
    }
}

/**
 * Registers the bundle list, which builds its own state; selecting a bundle pushes its id through
 * navigateToBundleDetails into the detail route.
 */
fun NavGraphBuilder.bundlesScreen(
    navigateBack: () -> Unit,
    navigateToBundleDetails: (bundleId: Int) -> Unit,
    navigateToBundleBooking: (isPrepaidOnline: Boolean) -> Unit,
    navigateToBundleSearch: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    composable(route = "profile/bundles") {
        // onSelected is the list's selection callback; its Int id goes unchanged into the bundleId
        // path segment.
        BundlesScreen(
            onBack = navigateBack,
            navigateToBookingFlow = navigateToBundleBooking,
            navigateToBundleSearch = navigateToBundleSearch,
            onSelected = navigateToBundleDetails,
            showSnackbar = showSnackbar,
        )
    }
}
