/*
 * Packs four lambdas into one Function1 whose kind a is fixed by the constructor used: 0 computes
 * a NavHost ContentTransform, 1 fills a LazyListScope with booking-details rows, 2 with the
 * waitlist, and 3 with the home screen. Each constructor puts its arguments into the untyped
 * fields b to h under kind-specific roles, and invoke casts them back, so a field's runtime type
 * depends on a and a mismatch throws ClassCastException. Kinds 1 to 3 emit rows in a fixed order
 * and return Unit; kind 0 returns the transform and uses the map d for per-entry z-indices.
 */
package androidx.navigation.compose

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.d
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavBackStackEntry
import contentlambdas.ActionsContent
import contentlambdas.ItemActionContent
import itemlambdas.StatusCallbacksContent
import app.booking.lambdas.CheckoutRowLambda
import se.soltador.app.common.ui.composeui.ComposeUiSectionContent
import se.soltador.app.feature.search.shared.ui.BannerContent
import se.soltador.app.screen.booking.checkout.landing.checkoutServiceSections
import se.soltador.app.screen.booking.checkout.landing.giftCardsSection
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsUiState
import se.soltador.app.screen.bookings.mybookings.waitlist.`ComposableSingletons$WaitlistScreenKt`
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistErrorState
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistScreenContent
import se.soltador.app.screen.bookings.mybookings.waitlist.`WaitlistScreenKt$waitlistList$$inlined$items$default$1`
import se.soltador.app.screen.bookings.mybookings.waitlist.`WaitlistScreenKt$waitlistList$$inlined$items$default$3`
import se.soltador.app.screen.bookings.mybookings.waitlist.`WaitlistScreenKt$waitlistList$$inlined$items$default$4`
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistUiStateV2
import se.soltador.app.screen.home.`ComposableSingletons$HomeScreenKt`
import se.soltador.app.screen.home.HomeScreenUiState
import se.soltador.app.screen.home.HomeSectionContent
import se.soltador.app.screen.home.HomeStateContent
import se.soltador.app.screen.home.HomeStateLambda
import slotlambdas.ContentSlotLambda

/**
 * Builds the NavHost content transform (kind 0) or the lazy-list content of a screen.
 */
@Suppress("UNCHECKED_CAST")
class g : Function1<Any?, Any?> {
    /**
     * Set only by the constructors, to a value from 0 to 3; invoke treats every value other than
     * 0, 1 and 2 as the home-screen kind.
     */
    @JvmField val a: Int
    /**
     * The map from entry id to z-index for kind 0, and the screen's ui state for kinds 1 to 3.
     */
    @JvmField val d: Any
    /**
     * The ComposeNavigator for kind 0, and a callback for kinds 1 to 3 (a Function1 only for kind
     * 2).
     */
    @JvmField val e: Any
    /**
     * The enter-transition factory for kind 0; kinds 2 and 3 forward it to the item content and
     * the first home section.
     */
    @JvmField val b: Function1<*, *>
    /**
     * The exit-transition factory for kind 0; otherwise it goes to the review row, the waitlist
     * item content, or every home banner.
     */
    @JvmField val c: Function1<*, *>
    /**
     * Typed Function<*> because kinds 0, 2 and 3 store a Function1 here and kind 1 stores a
     * Function0; kind 0 uses it as the size-transform factory.
     */
    @JvmField val f: Function<*>
    /**
     * The back-stack State that decides whether kind 0 animates at all, a callback for kinds 1 and
     * 2, and a State handed to the search header for kind 3.
     */
    @JvmField val g: Any
    /**
     * The predictive-back flag for kind 0, a callback for kinds 1 and 2, and a MutableState
     * wrapped into the home state content for kind 3.
     */
    @JvmField val h: Any

    /**
     * For kind 0, every invoke uses the same map d: it looks up the initial entry's id there and
     * passes it the target's id together with the new z-index.
     */
    constructor(
        d: MutableObjectFloatMap<String>,
        e: ComposeNavigator,
        b: Function1<*, *>,
        c: Function1<*, *>,
        f: Function1<*, *>,
        g: State<*>,
        h: MutableState<*>
    ) {
        a = 0
        this.d = d
        this.e = e
        this.b = b
        this.c = c
        this.f = f
        this.g = g
        this.h = h
    }

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val zIndices = d as MutableObjectFloatMap<String>
                val composeNavigator = e as ComposeNavigator
                val sizeTransform = f as Function1<Any?, Any?>
                val backStack = g as State<List<NavBackStackEntry>>
                val inPredictiveBack = h as MutableState<Boolean>
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                val transform: ContentTransform
                // An initial entry that is no longer in the back stack gets no enter or exit
                // animation, and the z-index map is left untouched.
                if (backStack.value.contains(scope.initialState)) {
                    val initialId = scope.initialState.id
                    val index = zIndices.a(initialId)
                    var zIndex: Float
                    // A negative lookup result means the initial id is absent; that id is then
                    // passed to d with 0f and treated as being at z-index 0.
                    if (index >= 0) {
                        zIndex = zIndices.c[index]
                    } else {
                        zIndices.d(initialId, 0f)
                        zIndex = 0f
                    }
                    // When the initial and target ids match, the target keeps the initial z-index.
                    // For example, an initial 2f going forward to another entry gives the target
                    // 3f, while a pop or predictive back gives 1f.
                    if (scope.targetState.id != scope.initialState.id) {
                        // Popping or predictive back places the target below the current entry
                        if (!composeNavigator.isPop.value && !inPredictiveBack.value) {
                            zIndex += 1f
                        } else {
                            zIndex -= 1f
                        }
                    }
                    zIndices.d(scope.targetState.id, zIndex)
                    // The enter, exit and size transforms come from b, c and f applied to the same
                    // scope, paired with the z-index computed above.
                    transform = ContentTransform(
                        (b as Function1<Any?, Any?>).invoke(scope) as EnterTransition,
                        (c as Function1<Any?, Any?>).invoke(scope) as ExitTransition,
                        zIndex,
                        sizeTransform.invoke(scope) as SizeTransform?
                    )
                } else {
                    transform = EnterTransition.None.d(ExitTransition.None)
                }
                return transform
            }
            1 -> {
                val uiState = d as BookingDetailsUiState
                val onMerchantInfoAction = e as Function0<*>
                val onTermsAction = f as Function0<*>
                val onReviewAction = g as Function0<*>
                val onErrorAction = h as Function0<*>
                val scope = p1 as LazyListScope
                // An error state shows the error row even when data is present; otherwise only
                // null data does.
                val data = if (uiState.isError) null else uiState.data
                if (data != null) {
                    // Merchant info
                    val merchantInfo = ItemActionContent(14, data, onMerchantInfoAction)
                    // Rows are added in this order: merchant info, service sections, gift cards
                    // when any exist, the summary box, terms, the review section when reviewStatus
                    // is set, and actions when any exist. The keyed rows use fixed string keys.
                    LazyListScope.f(scope, "merchant-info", ComposableLambdaImpl(merchantInfo, true, 951340966), 2)
                    val serviceSections = data.serviceSections
                    val actionTypes = data.actionTypes
                    val reviewStatus = data.reviewStatus
                    scope.checkoutServiceSections(serviceSections)
                    val giftCards = data.giftCards
                    if (giftCards.isNotEmpty()) {
                        scope.giftCardsSection(giftCards, null)
                    }
                    // Booking info summary box
                    val summaryHeadline = data.summaryHeadline
                    val summaryDetail = data.summaryDetail
                    val summaryToggle = data.summaryToggle
                    val summaryNote = data.summaryNote
                    val summaryBox = CheckoutRowLambda(summaryHeadline, summaryDetail, summaryToggle, summaryNote, false)
                    LazyListScope.f(
                        scope, "booking-info-summary-box",
                        ComposableLambdaImpl(summaryBox, true, 1915292088), 2
                    )
                    // Terms to use
                    val termsToUse = data.termsToUse
                    val termsBox = ItemActionContent(15, termsToUse, onTermsAction)
                    LazyListScope.f(scope, "terms-box", ComposableLambdaImpl(termsBox, true, -301732540), 2)
                    if (reviewStatus != null) {
                        val reviewSection = StatusCallbacksContent(reviewStatus, c, onReviewAction, 11)
                        LazyListScope.f(scope, "review-section", ComposableLambdaImpl(reviewSection, true, 1077207127), 2)
                    }
                    if (actionTypes.isNotEmpty()) {
                        // The first argument is true exactly when no review row was added above.
                        val actions = ActionsContent(reviewStatus == null, actionTypes, 1)
                        LazyListScope.f(scope, "actions", ComposableLambdaImpl(actions, true, 1221215184), 2)
                    }
                } else {
                    // Without data, only the "error" row is emitted, wired to the h callback.
                    val error = ContentSlotLambda(5, onErrorAction)
                    LazyListScope.f(scope, "error", ComposableLambdaImpl(error, true, 854286806), 2)
                }
                return Unit
            }
            2 -> {
                val uiState = d as WaitlistUiStateV2
                // The constructor takes f before e, and both reach the item content in the order
                // b, c, f, e.
                val itemCallback = f as Function1<*, *>
                val secondItemCallback = e as Function1<*, *>
                val onErrorRetry = g as Function0<*>
                val onEmptyAction = h as Function0<*>
                val scope = p1 as LazyListScope
                val items = uiState.items
                // The waitlist error state takes priority over the items. Otherwise an empty list
                // shows the empty content, and only a non-empty list gets the header plus one lazy
                // item per entry.
                if (uiState.errorState == WaitlistErrorState.WAITLIST) {
                    val errorContent = WaitlistScreenContent(1, onErrorRetry)
                    LazyListScope.f(scope, null, ComposableLambdaImpl(errorContent, true, -1305126274), 3)
                } else if (items.isEmpty()) {
                    val emptyContent = WaitlistScreenContent(2, onEmptyAction)
                    LazyListScope.f(scope, null, ComposableLambdaImpl(emptyContent, true, 1195864295), 3)
                } else {
                    LazyListScope.f(scope, null, `ComposableSingletons$WaitlistScreenKt`.listHeaderLambda, 3)
                    val itemContentType = `WaitlistScreenKt$waitlistList$$inlined$items$default$1`.INSTANCE
                    val size = items.size
                    // Rows have no key; the content type for each index is derived from the items
                    // and the shared content-type object.
                    val contentTypeAt = `WaitlistScreenKt$waitlistList$$inlined$items$default$3`(items, itemContentType)
                    val itemContent = `WaitlistScreenKt$waitlistList$$inlined$items$default$4`(
                        items, b, c, itemCallback, secondItemCallback
                    )
                    scope.items(size, null, contentTypeAt, ComposableLambdaImpl(itemContent, true, 802480018))
                }
                return Unit
            }
            else -> {
                val uiState = d as HomeScreenUiState
                val onHeaderAction = e as Function0<*>
                val headerState = g as State<*>
                val homeState = h as MutableState<*>
                val onSectionAction = f as Function1<*, *>
                val scope = p1 as LazyListScope
                // Home rows are added in this order: an optional first banner, the header, the
                // keyed search header, an optional second banner, the first section with b, the
                // state content wrapping h, the second section with f, and an optional third
                // banner.
                val firstBanner = uiState.firstBanner
                // All three banners share the c callback, and each banner is built only when its
                // ui-state field is non-null.
                val onBannerAction = c
                if (firstBanner != null) {
                    val banner = BannerContent(3, onBannerAction, firstBanner)
                    LazyListScope.f(scope, null, ComposableLambdaImpl(banner, true, -264165354), 3)
                }
                LazyListScope.f(scope, null, `ComposableSingletons$HomeScreenKt`.homeHeaderLambda, 3)
                val searchHeader = ComposeUiSectionContent(uiState, onHeaderAction, headerState, 4)
                // Unlike the other rows, this one has a key, "searchHeader", and is added through
                // c rather than f.
                LazyListScope.c(scope, "searchHeader", ComposableLambdaImpl(searchHeader, true, 436395997), 2)
                val secondBanner = uiState.secondBanner
                if (secondBanner != null) {
                    val banner = BannerContent(4, onBannerAction, secondBanner)
                    LazyListScope.f(scope, null, ComposableLambdaImpl(banner, true, -1763315251), 3)
                }
                val stateLambda = HomeStateLambda(homeState, 1)
                val firstSection = HomeSectionContent(uiState, b, 0)
                LazyListScope.f(scope, null, ComposableLambdaImpl(firstSection, true, -1435191073), 3)
                val stateContent = HomeStateContent(0, stateLambda)
                LazyListScope.f(scope, null, ComposableLambdaImpl(stateContent, true, 847130888), 3)
                val secondSection = HomeSectionContent(uiState, onSectionAction, 1)
                LazyListScope.f(scope, null, ComposableLambdaImpl(secondSection, true, -1036496952), 3)
                val thirdBanner = uiState.thirdBanner
                if (thirdBanner != null) {
                    val banner = BannerContent(5, onBannerAction, thirdBanner)
                    LazyListScope.f(scope, null, ComposableLambdaImpl(banner, true, -2123774962), 3)
                }
                return Unit
            }
        }
    }

    /**
     * For kind 1, e, f, g and h hold the merchant-info, terms, review and error callbacks, and c
     * goes to the review row.
     */
    constructor(
        d: BookingDetailsUiState,
        e: Function0<*>,
        f: Function0<*>,
        b: Function1<*, *>,
        c: Function1<*, *>,
        g: Function0<*>,
        h: Function0<*>
    ) {
        a = 1
        this.d = d
        this.e = e
        this.f = f
        this.b = b
        this.c = c
        this.g = g
        this.h = h
    }

    /**
     * For kind 2, g retries after the waitlist error, h acts on the empty state, and b, c, e and f
     * go to the item content.
     */
    constructor(
        d: WaitlistUiStateV2,
        b: Function1<*, *>,
        c: Function1<*, *>,
        f: Function1<*, *>,
        e: Function1<*, *>,
        g: Function0<*>,
        h: Function0<*>
    ) {
        a = 2
        this.d = d
        this.b = b
        this.c = c
        this.f = f
        this.e = e
        this.g = g
        this.h = h
    }

    /**
     * For kind 3, e feeds the search header along with the State g, b goes to the first section, f
     * to the second section, and c to the banners.
     */
    constructor(
        d: HomeScreenUiState,
        b: Function1<*, *>,
        c: Function1<*, *>,
        e: Function0<*>,
        g: State<*>,
        h: MutableState<*>,
        f: Function1<*, *>
    ) {
        a = 3
        this.d = d
        this.b = b
        this.c = c
        this.e = e
        this.g = g
        this.h = h
        this.f = f
    }
}
