/*
 * Routes one two-argument call to one of 27 numbered bodies, chosen by the integer kind fixed at
 * construction, or to a fallback body for any other kind. Each body casts the captured first and
 * second values to the types it expects. Most kinds read the call arguments as a Composer and an
 * Int of flags, test those flags through composer.r, and then either build UI or call composer.G.
 * Kind 2 instead reads a slot index and a slot value, and works on a RememberManager and a
 * SlotWriter. Kinds that create callbacks keep them through composer.z and composer.s, so a
 * callback is rebuilt only when a captured input reports a change or nothing is stored yet.
 */
package app.dispatch

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserver
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextDecoration
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.NavBackStackEntryProviderKt

import app.ui.compose.ThemedContentLambda
import app.ui.node.ComposeNodeUtil
import se.soltador.app.common.model.FormFieldTooltip
import se.soltador.app.feature.search.deals.DealsEventHandler
import se.soltador.app.feature.search.deals.DealsFragment
import se.soltador.app.feature.search.deals.DealsFragmentAction
import se.soltador.app.feature.search.serp.SearchFragment
import se.soltador.app.feature.search.serp.SearchFragmentAction
import se.soltador.app.feature.search.serp.SearchFragmentCallback
import se.soltador.app.feature.search.shared.ActionDispatcher
import se.soltador.app.feature.search.shared.SearchNavigationKt
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.manager.amplitude.BannerCTA
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.welcome.AskToLoginDialogKt
import se.soltador.app.screen.account.login.welcome.HideKeyboardAndInvoke
import se.soltador.app.screen.booking.checkout.BookingActionType
import se.soltador.app.screen.booking.checkout.GiftCardCallbackAction
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.components.CheckoutExtraInfoSectionKt
import se.soltador.app.screen.booking.checkout.components.TermsToUse
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.klarna.KlarnaPaymentViewModel
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutSummaryItemRowKt
import se.soltador.app.screen.bookings.mybookings.bookings.v2.BookingsScreenKt
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationScreenKt
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsUiState
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.app.screen.developer.DeveloperSettingsViewModel
import se.soltador.app.screen.developer.localstorage.DeveloperSettingsLocalStorageScreenKt
import se.soltador.app.screen.favorites.FavoriteUiState
import se.soltador.app.screen.favorites.FavoritesEmptyStateLambda
import se.soltador.app.screen.home.HomeScreenKt
import se.soltador.app.screen.onboarding.v2.OnboardingScreenKt
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.screen.place.details.ui.EmployeeCardKt
import se.soltador.app.screen.place.mediagallery.MediaGalleryStateAction
import se.soltador.app.screen.placebundles.PlaceBundleDetailsBuyAction
import se.soltador.app.screen.placebundles.PlaceBundleDetailsFragment
import se.soltador.app.screen.placebundles.PlaceBundleDetailsFragmentAction
import se.soltador.app.screen.placebundles.PlaceBundleDetailsScreenKt
import se.soltador.app.screen.placebundles.PlaceBundleDetailsViewModel
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ButtonsKt
import se.soltador.design.components.toolbar.AppHeaderKt
import se.soltador.design.components.toolbar.ToolbarKt
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledTextKt
import se.soltador.design.mp.components.EmptyStateKt
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.BokaThemeKt

/**
 * Shared body of several composable lambdas; [kind] selects which one runs.
 * For most kinds the arguments are the composer and its changed flags.
 */
class ScreenContentLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Any? {

    /**
     * Produces kind 4 and stores content in first and holder in second, which is the order the
     * kind 4 branch casts them back in. The trailing Int is ignored.
     */
    constructor(holder: SaveableStateHolder, content: ComposableLambdaImpl, unused: Int) : this(4, content, holder)

    /**
     * Takes the kind as the last parameter and ignores the third one. First and second keep their
     * positions, so kind 4 built this way must also pass content before the holder.
     */
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(kind, first, second)

    /**
     * Casts to parameterized types such as Function1<Any?, Unit>, MutableState<Any?> and List<*>
     * check only the erased class at runtime. A captured value of the wrong class throws
     * ClassCastException at the cast. Wrong type arguments show up only later, when the value is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Each branch is independent of the others. Any kind value without its own branch,
        // including negative numbers and 27 or more, falls through to the schedule-slot body at
        // the end, so a new kind needs its own branch to avoid being treated as a
        // DailyScheduleSlot.
        when (kind) {
            // Runs the captured content with the captured ColumnScope as its receiver.
            0 -> {
                val content = first as ComposableLambdaImpl
                val scope = second as ColumnScope
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // The first argument to r is the lowest bit of changed, and the second is true
                // unless the low two bits equal 2. Worked values: changed = 2 gives r(0, false),
                // changed = 3 gives r(1, true), and changed = 0 gives r(0, true). Every kind that
                // reads changed uses this same test.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // The content receives a literal 0 as its own flags, not the changed value
                    // this lambda was given.
                    content.invoke(scope, composer, 0)
                } else {
                    // Reached only when r returns false. No UI or callback is produced on this
                    // pass.
                    composer.G()
                }
            }
            // Forwards the menu scope and colors and ignores arg2. Like the other forwarding
            // kinds, it passes RecomposeScopeImplKt.a(1) as the final argument instead of the
            // caller's flags.
            1 -> {
                val scope = first as ContextMenuScope
                val colors = second as ContextMenuColors
                val composer = arg1 as Composer
                scope.a(colors, composer, RecomposeScopeImplKt.a(1))
            }
            // In this kind, arg1 is an Int slot index and arg2 is the slot's value of any type,
            // unlike the composable kinds.
            2 -> {
                // Releases what a removed slot held: lifecycle callbacks, remember observers and recompose scopes.
                val manager = first as RememberManager
                val writer = second as SlotWriter
                val slotIndex = arg1 as Int
                // The three type checks run in this order, and only the first match acts. A value
                // that is none of these three classes is left untouched.
                if (arg2 is ComposeNodeLifecycleCallback) {
                    manager.c(arg2)
                } else if (arg2 is RememberObserverHolder) {
                    // A holder whose a field is a ReusableRememberObserver is skipped completely,
                    // so neither ComposerKt.g nor manager.g sees it.
                    if (arg2.a !is ReusableRememberObserver) {
                        // ComposerKt.g receives the writer and index before manager.g receives the
                        // holder. The scope branch below makes the same writer call.
                        ComposerKt.g(writer, slotIndex, arg2)
                        manager.g(arg2)
                    }
                } else if (arg2 is RecomposeScopeImpl) {
                    // A RecomposeScopeImpl gets the same writer call as a holder, but then d() is
                    // called on the scope itself instead of on the manager.
                    ComposerKt.g(writer, slotIndex, arg2)
                    arg2.d()
                }
            }
            // Passes the captured list and collection straight to DialogHostKt.b. Neither arg2 nor
            // any flags are read.
            3 -> {
                val list = first as List<*>
                val collection = second as Collection<*>
                val composer = arg1 as Composer
                DialogHostKt.b(list, collection, composer, RecomposeScopeImplKt.a(1))
            }
            // Second is cast to the holder and first to the content, matching the order the
            // secondary constructor stores them in.
            4 -> {
                val holder = second as SaveableStateHolder
                val content = first as ComposableLambdaImpl
                val composer = arg1 as Composer
                NavBackStackEntryProviderKt.b(holder, content, composer, RecomposeScopeImplKt.a(1))
            }
            // Uses 49 instead of 1 in RecomposeScopeImplKt.a, as kind 16 also does. Keep that
            // value if this call is moved.
            5 -> {
                val tooltip = first as FormFieldTooltip
                val onClick = second as Function0<Unit>
                val composer = arg1 as Composer
                CheckoutExtraInfoSectionKt.ExtraInfoTooltip(tooltip, onClick, composer, RecomposeScopeImplKt.a(49))
            }
            // Forwards the service section data and modifier unchanged.
            6 -> {
                val data = first as CheckoutServiceSectionViewData
                val modifier = second as Modifier
                val composer = arg1 as Composer
                CheckoutSummaryItemRowKt.checkoutServiceSection(data, modifier, composer, RecomposeScopeImplKt.a(1))
            }
            // Chooses one banner button by comparing cta.getType() with exactly four strings.
            // Every button gets the SMALL size and the same onClick.
            7 -> {
                val cta = first as BannerCTA
                val onClick = second as Function0<Unit>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // The comparisons are exact and case-sensitive. For example, a type of
                    // "Primary" or "button" matches none of them and ends in the branch that emits
                    // nothing.
                    if (cta.getType() == "primary") {
                        composer.O(-1835065613)
                        ButtonsKt.PrimaryButton(cta.getTitle(), ButtonSize.SMALL, onClick, null, false, false, null, null,
                                composer, 48, 248)
                        composer.I()
                    } else if (cta.getType() == "secondary") {
                        composer.O(-1835059435)
                        ButtonsKt.SecondaryButton(cta.getTitle(), ButtonSize.SMALL, onClick, null, false, false, null, null,
                                composer, 48, 248)
                        composer.I()
                    } else if (cta.getType() == "tertiary") {
                        composer.O(-1835053228)
                        // TertiaryButton takes two fewer arguments before the composer than
                        // PrimaryButton and SecondaryButton, so the arguments cannot be copied
                        // between these calls unchanged.
                        ButtonsKt.TertiaryButton(cta.getTitle(), ButtonSize.SMALL, onClick, null, false, false, composer, 48,
                                248)
                        composer.I()
                    } else {
                        if (cta.getType() == "link") {
                            composer.O(-1835047184)
                            ButtonsKt.TextLinkButton(cta.getTitle(), ButtonSize.SMALL, onClick, null, false, false, 0L, false,
                                    null, composer, 48, 1016)
                        } else {
                            composer.O(-1060885046)
                        }
                        composer.I()
                    }
                } else {
                    composer.G()
                }
            }
            // Builds the deals search screen. It resolves both view models from the fragment,
            // prepares seven callbacks, and hands them all to SearchNavigation.
            8 -> {
                val fragment = first as DealsFragment
                val navController = second as NavHostController
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // The delegate's value is read on every pass where r returns true. If it holds
                    // anything other than a SearchViewModel, the cast throws.
                    val searchViewModel = fragment.searchViewModelDelegate.value as SearchViewModel
                    val mainViewModel = fragment.mainViewModel()
                    // Every callback below follows one pattern. B(fragment) is asked, the stored
                    // value is fetched with z(), and a new action is built and passed to s() only
                    // when B returned true or z() returned Composer.Companion.b. Otherwise the
                    // previously stored object is reused unchanged.
                    val itemChanged = composer.B(fragment)
                    var itemAction = composer.z()
                    if (itemChanged || itemAction === Composer.Companion.b) {
                        // DealsFragmentAction codes 1 to 5 are used, in order, for the item,
                        // filter, list, map and navigate callbacks. Each callback captures the
                        // same fragment.
                        itemAction = DealsFragmentAction(fragment, 1)
                        composer.s(itemAction)
                    }
                    val onItemAction = itemAction as Function1<Any?, Unit>
                    val filterChanged = composer.B(fragment)
                    var filterAction = composer.z()
                    if (filterChanged || filterAction === Composer.Companion.b) {
                        filterAction = DealsFragmentAction(fragment, 2)
                        composer.s(filterAction)
                    }
                    val onFilterAction = filterAction as Function1<Any?, Unit>
                    val listChanged = composer.B(fragment)
                    var listAction = composer.z()
                    if (listChanged || listAction === Composer.Companion.b) {
                        listAction = DealsFragmentAction(fragment, 3)
                        composer.s(listAction)
                    }
                    val onListAction = listAction as Function1<Any?, Unit>
                    val mapChanged = composer.B(fragment)
                    var mapAction = composer.z()
                    if (mapChanged || mapAction === Composer.Companion.b) {
                        mapAction = DealsFragmentAction(fragment, 4)
                        composer.s(mapAction)
                    }
                    val onMapAction = mapAction as Function1<Any?, Unit>
                    val backChanged = composer.B(fragment)
                    var backAction = composer.z()
                    if (backChanged || backAction === Composer.Companion.b) {
                        // The back callback uses DealsEventHandler with code 2 instead of
                        // DealsFragmentAction, and close below uses code 3.
                        backAction = DealsEventHandler(fragment, 2)
                        composer.s(backAction)
                    }
                    val onBackAction = backAction as Function0<Unit>
                    val navigateChanged = composer.B(fragment)
                    var navigateAction = composer.z()
                    if (navigateChanged || navigateAction === Composer.Companion.b) {
                        navigateAction = DealsFragmentAction(fragment, 5)
                        composer.s(navigateAction)
                    }
                    val onNavigateAction = navigateAction as Function1<Any?, Unit>
                    val closeChanged = composer.B(fragment)
                    var closeAction = composer.z()
                    if (closeChanged || closeAction === Composer.Companion.b) {
                        closeAction = DealsEventHandler(fragment, 3)
                        composer.s(closeAction)
                    }
                    // The route is fixed to "search/deals/results", and the flag before the
                    // composer is always false here. Kind 9 passes its own route, a computed flag
                    // and 0 instead of 2048 as the last argument.
                    SearchNavigationKt.SearchNavigation("search/deals/results", searchViewModel, mainViewModel, onItemAction,
                            onFilterAction, onListAction, onMapAction, onBackAction, onNavigateAction,
                            closeAction as Function0<Unit>, navController, false, composer, 6, 2048)
                } else {
                    composer.G()
                }
            }
            // Same shape as kind 8, but for SearchFragment. It uses SearchFragmentAction for the
            // Function1 callbacks and SearchFragmentCallback for back and close.
            9 -> {
                val fragment = first as SearchFragment
                val navController = second as NavHostController
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val searchViewModel = fragment.searchViewModelDelegate.value as SearchViewModel
                    val mainViewModel = fragment.mainViewModel()
                    // The flag is true exactly when the fragment's SearchScreenArgs has a null
                    // searchParams. For example, args with no params pass true to
                    // SearchNavigation, and any non-null params pass false.
                    val withoutParams = (fragment.argsDelegate.value as SearchScreenArgs).searchParams == null
                    val itemChanged = composer.B(fragment)
                    var itemAction = composer.z()
                    if (itemChanged || itemAction === Composer.Companion.b) {
                        itemAction = SearchFragmentAction(fragment, 1)
                        composer.s(itemAction)
                    }
                    val onItemAction = itemAction as Function1<Any?, Unit>
                    val filterChanged = composer.B(fragment)
                    var filterAction = composer.z()
                    if (filterChanged || filterAction === Composer.Companion.b) {
                        filterAction = SearchFragmentAction(fragment, 2)
                        composer.s(filterAction)
                    }
                    val onFilterAction = filterAction as Function1<Any?, Unit>
                    val listChanged = composer.B(fragment)
                    var listAction = composer.z()
                    if (listChanged || listAction === Composer.Companion.b) {
                        listAction = SearchFragmentAction(fragment, 3)
                        composer.s(listAction)
                    }
                    val onListAction = listAction as Function1<Any?, Unit>
                    val mapChanged = composer.B(fragment)
                    var mapAction = composer.z()
                    if (mapChanged || mapAction === Composer.Companion.b) {
                        mapAction = SearchFragmentAction(fragment, 4)
                        composer.s(mapAction)
                    }
                    val onMapAction = mapAction as Function1<Any?, Unit>
                    val backChanged = composer.B(fragment)
                    var backAction = composer.z()
                    if (backChanged || backAction === Composer.Companion.b) {
                        // Back uses SearchFragmentCallback code 4 and close uses code 1. These
                        // codes differ from the DealsEventHandler codes in kind 8.
                        backAction = SearchFragmentCallback(fragment, 4)
                        composer.s(backAction)
                    }
                    val onBackAction = backAction as Function0<Unit>
                    val navigateChanged = composer.B(fragment)
                    var navigateAction = composer.z()
                    if (navigateChanged || navigateAction === Composer.Companion.b) {
                        navigateAction = SearchFragmentAction(fragment, 5)
                        composer.s(navigateAction)
                    }
                    val onNavigateAction = navigateAction as Function1<Any?, Unit>
                    val closeChanged = composer.B(fragment)
                    var closeAction = composer.z()
                    if (closeChanged || closeAction === Composer.Companion.b) {
                        closeAction = SearchFragmentCallback(fragment, 1)
                        composer.s(closeAction)
                    }
                    SearchNavigationKt.SearchNavigation("search/results", searchViewModel, mainViewModel, onItemAction,
                            onFilterAction, onListAction, onMapAction, onBackAction, onNavigateAction,
                            closeAction as Function0<Unit>, navController, withoutParams, composer, 6, 0)
                } else {
                    composer.G()
                }
            }
            // Renders a small primary paste button whose click action is built from both onPaste
            // and the clipboard manager.
            10 -> {
                val onPaste = first as Function1<Any?, Unit>
                val clipboard = second as ClipboardManager
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val label = StringResources_androidKt.b(R.string.generic_paste, composer)
                    val size = ButtonSize.SMALL
                    // Uses N for the function and B for the clipboard, joined with the
                    // non-short-circuit or. Both checks always run, even when the first already
                    // returns true.
                    val pasteChanged = composer.N(onPaste) or composer.B(clipboard)
                    var pasteAction = composer.z()
                    if (pasteChanged || pasteAction === Composer.Companion.b) {
                        // The code 26 and both captured values are passed to
                        // androidx.compose.runtime.d, and the result becomes the button's click
                        // action.
                        pasteAction = androidx.compose.runtime.d(26, onPaste, clipboard)
                        composer.s(pasteAction)
                    }
                    ButtonsKt.PrimaryButton(label, size, pasteAction as Function0<Unit>, null, false, false, null, null,
                            composer, 48, 248)
                } else {
                    composer.G()
                }
            }
            // Renders a cancel text link whose action captures the given MutableState. The passed
            // modifier is applied to this button.
            11 -> {
                val modifier = first as Modifier
                val state = second as MutableState<Any?>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val label = StringResources_androidKt.b(R.string.cancel, composer)
                    val size = ButtonSize.SMALL
                    var cancelAction = composer.z()
                    // Only the Composer.Companion.b check guards this action; no change check is
                    // made. The first MutableStateLambda stored keeps the state it captured on
                    // later passes.
                    if (cancelAction === Composer.Companion.b) {
                        cancelAction = MutableStateLambda(state, 20)
                        composer.s(cancelAction)
                    }
                    ButtonsKt.TextLinkButton(label, size, cancelAction as Function0<Unit>, modifier, false, false, 0L, false,
                            null, composer, 432, 1008)
                } else {
                    composer.G()
                }
            }
            // Login toolbar with a back arrow. The keyboard controller may be null and is handed
            // to HideKeyboardAndInvoke as is.
            12 -> {
                val keyboardController = first as SoftwareKeyboardController?
                val onBack = second as Function0<Unit>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val title = StringResources_androidKt.b(R.string.login_title, composer)
                    val type = ToolbarNavigationType.BACK
                    // Both inputs go through N and are joined with or, so a change to either one
                    // rebuilds the back action.
                    val backChanged = composer.N(keyboardController) or composer.N(onBack)
                    var backAction = composer.z()
                    if (backChanged || backAction === Composer.Companion.b) {
                        backAction = HideKeyboardAndInvoke(keyboardController, onBack, 0)
                        composer.s(backAction)
                    }
                    ToolbarKt.Toolbar(title, type, backAction as Function0<Unit>, null, 0L, 0L, null, composer, 48, 120)
                } else {
                    composer.G()
                }
            }
            // Chooses the header style from the view model's current state while composing. Both
            // variants show the klarna string with a back arrow and onBack.
            13 -> {
                val viewModel = first as KlarnaPaymentViewModel
                val onBack = second as Function0<Unit>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // When showAppHeader is true, AppHeaderWithNavigation is used; when it is
                    // false, the plain Toolbar is used. Each branch has its own O constant and
                    // closing I.
                    if (viewModel.currentState().showAppHeader) {
                        composer.O(1797970768)
                        AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.klarna, composer),
                                ToolbarNavigationType.BACK, onBack, null, null, composer, 48, 24)
                        composer.I()
                    } else {
                        composer.O(1798217714)
                        ToolbarKt.Toolbar(StringResources_androidKt.b(R.string.klarna, composer),
                                ToolbarNavigationType.BACK, onBack, null, 0L, 0L, null, composer, 48, 120)
                        composer.I()
                    }
                } else {
                    composer.G()
                }
            }
            // Builds a row node directly through the composer. The row shows the card title and,
            // when onRemove is non-null, a clickable remove label.
            14 -> {
                val card = first as GiftCard
                val onRemove = second as Function1<Any?, Unit>?
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // The arrangement comes from the theme's itemSpacing and is combined with
                    // Alignment.Companion.k in RowKt.a to produce the row's measure policy.
                    val spacing = BokaTheme.spacing(composer).itemSpacing
                    val arrangement = Arrangement.g(spacing)
                    val modifier = Modifier.s
                    val measurePolicy = RowKt.a(arrangement, Alignment.Companion.k, composer, 0)
                    // The key hash is taken from composer.m() before the node is opened, and is
                    // compared below against the value that z() returns.
                    val keyHash = composer.m().hashCode()
                    val localMap = composer.p()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // If j() returns null, ComposablesKt.a() is called and then a
                    // NullPointerException is thrown. The code below therefore runs only when j()
                    // is non-null.
                    if (composer.j() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    // The title and remove label are emitted between composer.E() here and
                    // composer.t() at the end of this branch. Anything added to the row must stay
                    // between them.
                    composer.E()
                    // When f() is true, a node is created from the factory; otherwise q() is
                    // called instead.
                    if (composer.f()) {
                        composer.F(factory)
                    } else {
                        composer.q()
                    }
                    // The measure policy, the local map and the materialized modifier are each
                    // applied through Updater.a with their matching ComposeUiNode.Companion
                    // setter.
                    Updater.a(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.a(composer, localMap, ComposeUiNode.Companion.e)
                    val setKeyHash = ComposeUiNode.Companion.g
                    // setCompositeKeyHash runs when f() is true or when the value from z() differs
                    // from keyHash. For example, an unchanged hash on a pass where f() is false
                    // skips the call.
                    if (composer.f() || composer.z() != keyHash) {
                        ComposeNodeUtil.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.a(composer, materialized, ComposeUiNode.Companion.d)
                    TextKt.b(card.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131070)
                    // A null onRemove means the card cannot be removed here, so only the title is
                    // shown.
                    if (onRemove != null) {
                        composer.O(1193322378)
                        val removeLabel = StringResources_androidKt.b(R.string.generic_remove, composer)
                        val color = BokaTheme.colors(composer).semantic.textSubtle
                        val underline = TextDecoration.d
                        // The remove action depends on both onRemove, checked with N, and the
                        // card, checked with B. Both checks run because of the non-short-circuit
                        // or.
                        val removeChanged = composer.N(onRemove) or composer.B(card)
                        var removeAction = composer.z()
                        if (removeChanged || removeAction === Composer.Companion.b) {
                            removeAction = GiftCardCallbackAction(onRemove, card, 1)
                            composer.s(removeAction)
                        }
                        // ClickableKt.c attaches the remove action to Modifier.s for this label
                        // only, so tapping the title does nothing.
                        TextKt.b(removeLabel, ClickableKt.c(modifier, false, null, null, removeAction as Function0<Unit>, 15),
                                color, 0L, null, null, null, 0L, underline, null, 0L, 0, false, 0, 0, null, null, composer,
                                100663296, 0, 130808)
                    } else {
                        // With no onRemove, only O is called, so the shared composer.I after the
                        // if still has exactly one O to match.
                        composer.O(1175532904)
                    }
                    composer.I()
                    composer.t()
                } else {
                    composer.G()
                }
            }
            // Renders the terms text with one styled span. The link string from linkResId is
            // paired with a LINK style built from the theme's link color and onLinkClick.
            15 -> {
                val terms = first as TermsToUse
                val onLinkClick = second as Function0<Unit>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val text = StringResources_androidKt.b(terms.textResId(), composer)
                    // The span array has exactly one slot, filled two lines below. Adding another
                    // span means enlarging the array.
                    val spans = arrayOfNulls<Pair<*, *>>(1)
                    val linkText = StringResources_androidKt.b(terms.linkResId(), composer)
                    val linkColor = BokaTheme.colors(composer).semantic.link
                    val link = BDSpanStyle.LINK(linkColor, onLinkClick)
                    spans[0] = Pair(linkText, link)
                    // The full text comes from textResId and uses the theme's small body style;
                    // spans holds the single link pair.
                    BDStyledTextKt.BDStyledText(text, spans, null, BokaTheme.typography(composer).body.small, 0L, 0,
                            composer, 0, 52)
                } else {
                    composer.G()
                }
            }
            // Forwards the action type and modifier with 49 in RecomposeScopeImplKt.a, as kind 5
            // does.
            16 -> {
                val type = first as BookingActionType
                val modifier = second as Modifier
                val composer = arg1 as Composer
                BookingsScreenKt.BookingActionButton(type, modifier, composer, RecomposeScopeImplKt.a(49))
            }
            // Forwards the confirmation item and modifier unchanged to
            // WaitlistConfirmationContent.
            17 -> {
                val item = first as WaitlistConfirmationViewItem
                val modifier = second as Modifier
                val composer = arg1 as Composer
                WaitlistConfirmationScreenKt.WaitlistConfirmationContent(item, modifier, composer, RecomposeScopeImplKt.a(1))
            }
            // Waitlist details toolbar whose title is read from the UI state on each pass where r
            // returns true.
            18 -> {
                val state = first as WaitlistDetailsUiState
                val onBack = second as Function0<Unit>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    ToolbarKt.Toolbar(state.title, ToolbarNavigationType.BACK, onBack, null, 0L, 0L, null, composer, 48,
                            120)
                } else {
                    composer.G()
                }
            }
            // Forwards the developer settings view model and the back callback to the local
            // storage screen.
            19 -> {
                val viewModel = first as DeveloperSettingsViewModel
                val onBack = second as Function0<Unit>
                val composer = arg1 as Composer
                DeveloperSettingsLocalStorageScreenKt.DeveloperSettingsLocalStorageScreen(viewModel, onBack, composer,
                        RecomposeScopeImplKt.a(1))
            }
            // Shows the favorites empty state animated in and out. onClick is passed to
            // FavoritesEmptyStateLambda with code 0.
            20 -> {
                val state = first as FavoriteUiState
                val onClick = second as Function0<Unit>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Visibility is true unless loadingState is INITIAL_LOADING. For example,
                    // INITIAL_LOADING passes false and any other loading state passes true.
                    AnimatedVisibilityKt.d(state.loadingState != LoadingState.INITIAL_LOADING, null,
                            EnterExitTransitionKt.e(null, 3), EnterExitTransitionKt.f(null, 3), null,
                            ComposableLambdaKt.b(721345636, FavoritesEmptyStateLambda(0, onClick), composer), composer,
                            200064, 18)
                } else {
                    composer.G()
                }
            }
            // Forwards the recent items list and its click callback to RecentSection.
            21 -> {
                val list = first as List<*>
                val onClick = second as Function1<Any?, Unit>
                val composer = arg1 as Composer
                HomeScreenKt.RecentSection(list, onClick, composer, RecomposeScopeImplKt.a(1))
            }
            // Renders the bundle details screen and, on top of it, a login prompt whenever
            // showLoginDialog holds true.
            22 -> {
                val fragment = first as PlaceBundleDetailsFragment
                val showLoginDialog = second as MutableState<Any?>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val viewModel = fragment.viewModelDelegate.value as PlaceBundleDetailsViewModel
                    val dispatchChanged = composer.B(fragment)
                    var dispatchAction = composer.z()
                    if (dispatchChanged || dispatchAction === Composer.Companion.b) {
                        // ActionDispatcher takes its code first and the fragment second, which is
                        // the reverse of the other action classes in this file.
                        dispatchAction = ActionDispatcher(7, fragment)
                        composer.s(dispatchAction)
                    }
                    val onAction = dispatchAction as Function1<Any?, Unit>
                    val fragmentChanged = composer.B(fragment)
                    var fragmentAction = composer.z()
                    if (fragmentChanged || fragmentAction === Composer.Companion.b) {
                        // Code 0 is used for the screen callback here, and code 1 is used for the
                        // dialog's login action below. Both capture the fragment and
                        // showLoginDialog.
                        fragmentAction = PlaceBundleDetailsFragmentAction(fragment, showLoginDialog, 0)
                        composer.s(fragmentAction)
                    }
                    val onFragmentAction = fragmentAction as Function0<Unit>
                    val buyChanged = composer.B(fragment)
                    var buyAction = composer.z()
                    if (buyChanged || buyAction === Composer.Companion.b) {
                        // The buy callback is PlaceBundleDetailsBuyAction with code 2 and is
                        // rebuilt only when B(fragment) reports a change.
                        buyAction = PlaceBundleDetailsBuyAction(fragment, 2)
                        composer.s(buyAction)
                    }
                    PlaceBundleDetailsScreenKt.PlaceBundleDetailsScreen(viewModel, onAction, onFragmentAction,
                            buyAction as Function0<Unit>, composer, 0)
                    // The state's value must be a Boolean, or this cast throws. A false value
                    // emits only O and I, and no dialog.
                    if (showLoginDialog.value as Boolean) {
                        composer.O(519281905)
                        val loginChanged = composer.B(fragment)
                        var loginAction = composer.z()
                        if (loginChanged || loginAction === Composer.Companion.b) {
                            loginAction = PlaceBundleDetailsFragmentAction(fragment, showLoginDialog, 1)
                            composer.s(loginAction)
                        }
                        val onLogin = loginAction as Function0<Unit>
                        // The dismiss action is guarded only by the Composer.Companion.b check. It
                        // is built once and captures showLoginDialog with MediaGalleryStateAction
                        // code 1.
                        var dismissAction = composer.z()
                        if (dismissAction === Composer.Companion.b) {
                            dismissAction = MediaGalleryStateAction(showLoginDialog, 1)
                            composer.s(dismissAction)
                        }
                        AskToLoginDialogKt.AskToLoginDialog(onLogin, dismissAction as Function0<Unit>, composer, 48)
                    } else {
                        composer.O(516571482)
                    }
                    // A single composer.I closes whichever O ran in the dialog or no-dialog
                    // branch.
                    composer.I()
                } else {
                    composer.G()
                }
            }
            // Forwards the list of action entries and the modifier to EmptyStateKt.ActionButtons.
            23 -> {
                val list = first as List<*>
                val modifier = second as Modifier
                val composer = arg1 as Composer
                EmptyStateKt.ActionButtons(list, modifier, composer, RecomposeScopeImplKt.a(1))
            }
            // Wraps content in MaterialThemeKt.a using the captured color scheme. The content is
            // re-wrapped through ThemedContentLambda with code 5.
            24 -> {
                val colorScheme = first as ColorScheme
                val content = second as Function2<Any?, Any?, Any?>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Every Material text style uses the same app text style.
                    val textStyle = BokaThemeKt.typography.body.regular
                    MaterialThemeKt.a(colorScheme, null, Typography(textStyle, textStyle, textStyle, textStyle, textStyle,
                            textStyle, textStyle, textStyle, textStyle, textStyle, textStyle, textStyle, textStyle,
                            textStyle, textStyle),
                            ComposableLambdaKt.b(1831402984, ThemedContentLambda(5, content), composer), composer, 3072, 2)
                } else {
                    composer.G()
                }
            }
            // Forwards the onboarding type and modifier to OnboardingIllustration.
            25 -> {
                val type = first as OnboardingType
                val modifier = second as Modifier
                val composer = arg1 as Composer
                OnboardingScreenKt.OnboardingIllustration(type, modifier, composer, RecomposeScopeImplKt.a(1))
            }
            // The description is optional, but the tags always render. A null description emits
            // only O and I, and then TagFlow runs.
            26 -> {
                val description = first as String?
                val tags = second as List<*>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    if (description != null) {
                        composer.O(212740564)
                        EmployeeCardKt.DescriptionText(description, null, composer, 0)
                    } else {
                        composer.O(210635633)
                    }
                    composer.I()
                    EmployeeCardKt.TagFlow(tags, composer, 0)
                } else {
                    composer.G()
                }
            }
            else -> {
                // Any kind without its own branch lands here and renders a book or waitlist button
                // for a DailyScheduleSlot.
                val slot = first as DailyScheduleSlot
                val onClick = second as Function0<Unit>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Worked cases: a slot that is not FULLY_BOOKED shows the book button. A
                    // FULLY_BOOKED slot with waitlistAvailable true and onWaitlist false shows the
                    // waitlist button. A FULLY_BOOKED slot without a waitlist, or already on it,
                    // shows nothing. Both buttons use the same onClick.
                    if (slot.capacityStatus != CapacityStatus.FULLY_BOOKED) {
                        composer.O(2127436386)
                        ButtonsKt.PrimaryButton(StringResources_androidKt.b(R.string.book, composer),
                                ButtonSize.MEDIUM, onClick, null, true, false, null, null, composer, 221232, 200)
                        composer.I()
                    } else {
                        if (slot.waitlistAvailable && !slot.onWaitlist) {
                            composer.O(2127844284)
                            ButtonsKt.SecondaryButton(StringResources_androidKt.b(R.string.waitlist, composer),
                                    ButtonSize.MEDIUM, onClick, null, true, false, null, null, composer, 221232, 200)
                        } else {
                            composer.O(2125079828)
                        }
                        // This composer.I closes the O from either the waitlist branch or the
                        // empty branch, so each path through the full-slot case stays balanced.
                        composer.I()
                    }
                } else {
                    composer.G()
                }
            }
        }
        // Unit is returned for every kind, including the passes where r returned false and only G
        // ran.
        return Unit
    }
}
