/*
 * Holds one class, ScreenLambda, whose invoke runs one of twenty-three bodies chosen by the
 * integer kind. Kinds 0 to 21 each have a branch, and any other value, negatives included, runs
 * the schedule-slot branch. Most bodies emit composable screen sections, while kinds 1 and 2
 * handle drag and scroll steps. The captures first, second and third, and the arguments p1 and p2,
 * are cast to the types each branch expects, so a kind built with the wrong captures fails with
 * ClassCastException on its first call. Composable branches that read p2 run their work only when
 * r accepts values derived from it. Node set-ups are written as a fixed run of E, F or q, Updater
 * calls and a later t, and callbacks made inside a branch are passed to s and reused while z
 * returns something other than Composer.Companion.b.
 */
package app.dispatch

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.c_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ComposeFoundationFlags
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.f_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt
import androidx.compose.ui.layout.LayoutCoordinatesKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.FlowExtKt
import androidx.lifecycle.compose.LifecycleEffectKt

import com.google.android.gms.maps.model.LatLng

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

import app.compose.ComposeNodeHelper
import app.composeutil.GroupHelpers
import quasanex.AnnotatedTextComposable
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.LoginNavigationKt
import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.screen.account.login.welcome.EmailAccountLoginStepScreenKt
import se.soltador.app.screen.account.login.welcome.EmailAccountLoginStepViewModel
import se.soltador.app.screen.account.login.welcome.WelcomeScreenKt
import se.soltador.app.screen.account.login.welcome.WelcomeViewModel
import se.soltador.app.screen.account.myaccount.edit.CompleteProfileScreenKt
import se.soltador.app.screen.account.myaccount.edit.EditProfileUiState
import se.soltador.app.screen.account.myaccount.edit.EditProfileViewModel
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.`ComposableSingletons$GiftCardWellnessCardScreenKt`
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardAddLabelContent
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardUiState
import se.soltador.app.screen.booking.checkout.ActivatePaymentTermsHandler
import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState
import se.soltador.app.screen.booking.checkout.CheckoutActionLambda
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentUiState
import se.soltador.app.screen.booking.checkout.activatepayment.TermsUrlClickAction
import se.soltador.app.screen.booking.checkout.components.BookButtonSectionsKt
import se.soltador.app.screen.booking.checkout.landing.TermsUrlClickHandler
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutButtonSectionKt
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationScreenKt
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.mapplace.MapPlaceClickAction
import se.soltador.app.screen.mapplace.MapPlaceFragment
import se.soltador.app.screen.nps.NPSScreenKt
import se.soltador.app.screen.onboarding.v2.OnboardingScreenKt
import se.soltador.app.screen.onboarding.v2.OnboardingUiState
import se.soltador.app.screen.place.details.PlaceLoginCallback
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.screen.place.details.ui.AddressCardKt
import se.soltador.app.screen.place.details.ui.BasePlaceScreenItemCardKt
import se.soltador.app.screen.placebundles.PlaceBundleDetailsUiState
import se.soltador.design.components.HighlightCardVariant
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ButtonsKt
import se.soltador.design.components.toolbar.AppHeaderKt
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.BDHorizontalDividerKt
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.ThemeKt
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme

// Several composable and gesture lambdas sharing one class: [kind] selects the body, and the
// captured values are held in [first], [second] and [third].
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    // The fourth argument is ignored; only the last one selects the body.
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, kind: Int) : this(first, second, third, kind)

    /**
     * Casts onAddCard to FunctionReferenceImpl, so a plain lambda passed here throws
     * ClassCastException, while null passes. The values are stored as first = onAddCard, second =
     * label and third = onBuy with kind 11, which is the layout branch 11 reads back.
     */
    constructor(label: String?, onAddCard: Function0<*>?, onBuy: Function0<*>?) :
        this(onAddCard as FunctionReferenceImpl?, label, onBuy, 11)

    /**
     * Stores content as first and title as second, the reverse of the parameter order, with kind
     * 4. Branch 4 reads them in that same swapped order, so the two must change together.
     */
    constructor(title: String?, content: Function2<*, *, *>?, actions: Function2<*, *, *>?) :
        this(content, title, actions, 4)

    /**
     * Keeps the parameter order for kind 10, but like the kind-11 constructor it needs onAddCard
     * to be null or a FunctionReferenceImpl. The two constructors differ only in the type of their
     * first parameter, and that type is what picks the overload.
     */
    constructor(state: GiftCardWellnessCardUiState?, label: String?, onAddCard: Function0<*>?) :
        this(state, label, onAddCard as FunctionReferenceImpl?, 10)

    /**
     * Each branch casts its captures and arguments first and returns Unit. Branches that take p2
     * as an Int call r(changed and 1, (changed and 3) != 2). With changed = 2 the second argument
     * is false; with changed = 0 or 3 it is true. When r returns false, the branch skips all
     * layout work and calls only G.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> { // Highlight card text, colored by variant
            val variant = first as HighlightCardVariant
            val text = second as String?
            val state = third as MutableState<*>
            val composer = p1 as Composer
            val changed = p2 as Int

            // For changed = 6, changed and 1 is 0 and 6 and 3 is 2, so r receives 0 and false.
            // Every r-gated branch below uses this same pair.
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                val style = BokaTheme.getTypography(composer).styles.caption
                // INFO and NOTICE both take text.secondary, and WARNING takes text.primary. Each
                // case wraps its color read in O with its own integer and a closing I. Any other
                // variant throws the error built by GroupHelpers.noWhenBranchError instead of
                // falling back to a color.
                val textColor: Long = when (variant) {
                    HighlightCardVariant.INFO -> {
                        composer.O(1103466882)
                        val color = BokaTheme.getColors(composer).text.secondary
                        composer.I()
                        color
                    }
                    HighlightCardVariant.NOTICE -> {
                        composer.O(1103469090)
                        val color = BokaTheme.getColors(composer).text.secondary
                        composer.I()
                        color
                    }
                    HighlightCardVariant.WARNING -> {
                        composer.O(1103471327)
                        val color = BokaTheme.getColors(composer).text.primary
                        composer.I()
                        color
                    }
                    else -> throw GroupHelpers.noWhenBranchError(1103464773, composer)
                }
                // A new StateSetter(state, 0) is built and passed to s only when z returns
                // Composer.Companion.b. Otherwise the object z returned is used as the layout
                // callback, so the captured state is not wrapped again on every pass.
                var onTextLayout = composer.z()
                if (onTextLayout == Composer.Companion.b) {
                    onTextLayout = StateSetter(state, 0)
                    composer.s(onTextLayout)
                }
                // text may be null, since it is cast as String?. Only text, textColor,
                // onTextLayout and the caption style vary here; every other argument is a fixed
                // literal.
                TextKt.b(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, onTextLayout as Function1<TextLayoutResult, Unit>, style, composer, 0, 196608, 32762)
            } else {
                // In this path no text is emitted and neither z nor s is called.
                composer.G()
            }
            Unit
        }
        1 -> { // Drag delta: keeps the pointer position in step with node movement, then reports the drag
            val dragGestureNode = first as DragGestureNode
            val lastPosition = second as Ref.LongRef
            val velocityTracker = third as VelocityTracker
            val pointerInputChange = p1 as PointerInputChange
            val dragAmount = p2 as Offset

            // Position tracking runs only while ComposeFoundationFlags.h is set. When the flag is
            // unset, G1 is left unchanged and lastPosition is never written.
            if (ComposeFoundationFlags.h) {
                val position = LayoutCoordinatesKt.f(DelegatableNodeKt.f(dragGestureNode))
                // G1 is rewritten only when Offset.d returns false for the new position and
                // lastPosition. The delta is taken between the current position and the one stored
                // on the previous call.
                if (!Offset.d(position, lastPosition.element)) {
                    val delta = Offset.i(position, lastPosition.element)
                    dragGestureNode.G1 = Offset.j(dragGestureNode.G1, delta)
                }
                // lastPosition is overwritten on every call while the flag is set, even when the
                // position is unchanged. As a result, each delta is measured from the previous
                // event and not from the start of the drag.
                lastPosition.element = position
            }
            // The velocity sample uses G1 after any rewrite above, so that block must stay ahead
            // of this call.
            VelocityTrackerKt.a(velocityTracker, pointerInputChange, dragGestureNode.G1)
            val channel = dragGestureNode.X
            // When X is null the drag delta is dropped, but the velocity sample above has already
            // been recorded. The value sent is dragAmount.a, not G1.
            if (channel != null) {
                channel.p(DragEvent.DragDelta(dragAmount.a))
            }
            Unit
        }
        2 -> { // Scroll animation step: dispatches the change since the last frame and adds what was consumed
            val previousValue = first as Ref.FloatRef
            val scrollingLogic = second as ScrollingLogic
            val nestedScrollScope = third as NestedScrollScope
            val value = p1 as Float

            // The starting change is value minus previousValue, before it passes through f and j.
            // For example, previousValue 0 and value 10 give a change of 10.
            val available = scrollingLogic.j(scrollingLogic.f(value - previousValue.element))
            val consumed = scrollingLogic.f(scrollingLogic.i(nestedScrollScope.b(NestedScrollSource.b, available)))
            // Only the result of nestedScrollScope.b, passed through i and f, advances
            // previousValue. Any remainder is therefore offered again on the next frame. If 6 of
            // 10 comes back, previousValue becomes 6, and a next value of 15 gives a change of 9.
            previousValue.element += consumed
            Unit
        }
        3 -> {
            val event = first as Lifecycle.Event
            val lifecycleOwner = second as LifecycleOwner
            val onEvent = third as Function0<Unit>
            val composer = p1 as Composer

            // Only p1 is read and p2 is ignored. The flags passed on are
            // RecomposeScopeImplKt.a(7), and event, lifecycleOwner and onEvent are forwarded
            // unchanged, with no gating by r.
            LifecycleEffectKt.a(event, lifecycleOwner, onEvent, composer, RecomposeScopeImplKt.a(7))
            Unit
        }
        4 -> { // Card with an optional title, the content and an optional row of actions
            // title is read from second and content from first, matching the swapped storage of
            // the constructor that takes a title.
            val title = second as String?
            val content = first as Function2<Composer, Int, Unit>
            // actions may be null. content is cast to a non-null type, so a null content throws at
            // the cast above even though it is only invoked later.
            val actions = third as Function2<Composer, Int, Unit>?
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                val companion = Modifier.s
                // The modifiers are chained in this order: PaddingKt with spacing.large, SizeKt
                // with 1.0f, ClipKt with shapes.medium, then BackgroundKt with
                // background.highlight. Reordering them changes which area is clipped and colored.
                val cardModifier = BackgroundKt.b(
                    ClipKt.a(SizeKt.d(PaddingKt.f(companion, BokaTheme.getSpacing(composer).large), 1.0f), BokaTheme.getShapes(composer).medium),
                    BokaTheme.getColors(composer).background.highlight,
                    RectangleShapeKt.a,
                )
                // The outer node is a box. Its key hash, locals and composed modifier are all
                // taken from the composer before the node is set up. The same createNode and
                // setter constants are then reused for the column and row below.
                val boxPolicy = BoxKt.d(Alignment.Companion.b, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.m())
                val boxLocals = composer.p()
                val boxModifier = ComposedModifierKt.c(composer, cardModifier)
                val createNode = ComposeUiNode.Companion.b
                // If j returns null, ComposablesKt.a is called and a NullPointerException is
                // thrown, so node set-up never continues past this point. The same check precedes
                // every node set-up in this class.
                if (composer.j() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                // Each E in this branch has a later t: the row's t follows actions, and the last
                // two t calls belong to the column and the box. Keep these counts equal if a node
                // is added or removed.
                composer.E()
                if (composer.f()) {
                    composer.F(createNode)
                } else {
                    composer.q()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.f
                Updater.a(composer, boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.Companion.e
                Updater.a(composer, boxLocals, setLocals)
                val setKeyHash = ComposeUiNode.Companion.g
                // updateCompositeKeyHash runs when f is true or when z returns something other
                // than boxKeyHash; otherwise it is skipped. The column and row use the same rule
                // with their own hashes.
                if (composer.f() || composer.z() != boxKeyHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.Companion.d
                Updater.a(composer, boxModifier, setModifier)

                // Children of the column are spaced by spacing.medium. The column adds its own
                // spacing.large padding inside the box.
                val columnSpacing = BokaTheme.getSpacing(composer).medium
                val columnArrangement = Arrangement.g(columnSpacing)
                val paddedModifier = PaddingKt.f(companion, BokaTheme.getSpacing(composer).large)
                val columnPolicy = ColumnKt.a(columnArrangement, Alignment.Companion.n, composer, 0)
                val columnKeyHash = java.lang.Long.hashCode(composer.m())
                val columnLocals = composer.p()
                val columnModifier = ComposedModifierKt.c(composer, paddedModifier)
                if (composer.j() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.E()
                if (composer.f()) {
                    composer.F(createNode)
                } else {
                    composer.q()
                }
                Updater.a(composer, columnPolicy, setMeasurePolicy)
                Updater.a(composer, columnLocals, setLocals)
                if (composer.f() || composer.z() != columnKeyHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Updater.a(composer, columnModifier, setModifier)

                if (title != null) {
                    composer.O(1259411378)
                    val titleStyle = BokaTheme.getTypography(composer).styles.title
                    TextKt.b(title, null, BokaTheme.getColors(composer).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                } else {
                    composer.O(1257355241)
                }
                composer.I()
                // content always runs, after the optional title and before the optional actions,
                // and it receives 0 as its flags.
                content.invoke(composer, 0)
                // The row is built only when actions is non-null. Its items are spaced by
                // spacing.small, arranged with Alignment.Companion.p, and PaddingKt.j gets
                // spacing.medium as its only non-zero padding value.
                if (actions != null) {
                    composer.O(1259753773)
                    val rowArrangement = Arrangement.h(BokaTheme.getSpacing(composer).small, Alignment.Companion.p)
                    val rowAlignment = Alignment.Companion.l
                    val rowModifier = PaddingKt.j(SizeKt.d(companion, 1.0f), 0.0f, BokaTheme.getSpacing(composer).medium, 0.0f, 0.0f, 13)
                    val rowPolicy = RowKt.a(rowArrangement, rowAlignment, composer, 48)
                    val rowKeyHash = java.lang.Long.hashCode(composer.m())
                    val rowLocals = composer.p()
                    val composedRowModifier = ComposedModifierKt.c(composer, rowModifier)
                    if (composer.j() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(createNode)
                    } else {
                        composer.q()
                    }
                    Updater.a(composer, rowPolicy, setMeasurePolicy)
                    Updater.a(composer, rowLocals, setLocals)
                    if (composer.f() || composer.z() != rowKeyHash) {
                        ComposeNodeHelper.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Updater.a(composer, composedRowModifier, setModifier)
                    actions.invoke(composer, 0)
                    // Closes the row. It sits inside the actions path, so it runs only when the
                    // row's E did.
                    composer.t()
                } else {
                    composer.O(1257355241)
                }
                composer.I()
                // These two t calls pair with the column's and the box's E, in reverse order of
                // opening.
                composer.t()
                composer.t()
            } else {
                composer.G()
            }
            Unit
        }
        5 -> {
            val viewModel = first as MainViewModel
            val onLoggedIn = second as Function0<Unit>
            val loginCallback = third as PlaceLoginCallback
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // p2 only gates this call. LoginNavigation receives the fixed flags 1794048 and 8,
                // along with the two null and two true literals shown.
                LoginNavigationKt.LoginNavigation(viewModel, onLoggedIn, loginCallback, null, null, true, true, composer, 1794048, 8)
            } else {
                composer.G()
            }
            Unit
        }
        6 -> {
            val openScreen = first as Function1<Any?, Unit>
            val navigationCallback = second as NavigationCallback
            val emailAccountLoginStepViewModel = third as EmailAccountLoginStepViewModel
            val composer = p1 as Composer

            // p2 is not read here. Kinds 6, 7, 8, 9, 16, 18 and 21 each forward their three
            // captures, the composer and RecomposeScopeImplKt.a(1), with no gating by r.
            EmailAccountLoginStepScreenKt.EmailAccountLoginStepScreen(openScreen, navigationCallback, emailAccountLoginStepViewModel, composer, RecomposeScopeImplKt.a(1))
            Unit
        }
        7 -> {
            val welcomeViewModel = first as WelcomeViewModel
            val onClose = second as Function0<Unit>
            val navigationCallback = third as NavigationCallback
            val composer = p1 as Composer

            // Forwards welcomeViewModel, onClose and navigationCallback in the same order they are
            // stored.
            WelcomeScreenKt.WelcomeScreen(welcomeViewModel, onClose, navigationCallback, composer, RecomposeScopeImplKt.a(1))
            Unit
        }
        8 -> {
            val onClose = first as Function0<Unit>
            val onComplete = second as Function1<Any?, Unit>
            val editProfileViewModel = third as EditProfileViewModel
            val composer = p1 as Composer

            // onComplete is cast to Function1<Any?, Unit>, and since generic casts are unchecked,
            // a function with another parameter type passes here and fails only when invoked.
            CompleteProfileScreenKt.CompleteProfileScreen(onClose, onComplete, editProfileViewModel, composer, RecomposeScopeImplKt.a(1))
            Unit
        }
        9 -> {
            val uiState = first as EditProfileUiState
            val editProfileViewModel = second as EditProfileViewModel
            val modifier = third as Modifier
            val composer = p1 as Composer

            // uiState comes from first, a fixed field, and not from editProfileViewModel. The form
            // therefore shows whatever state was captured when this instance was built.
            CompleteProfileScreenKt.CompleteForm(uiState, editProfileViewModel, modifier, composer, RecomposeScopeImplKt.a(1))
            Unit
        }
        10 -> { // Add-card button, shown once the initial load is done
            // The captures follow the kind-10 constructor's parameter order, and onAddCard must be
            // null or a FunctionReferenceImpl for its cast to succeed.
            val giftCardWellnessCardUiState = first as GiftCardWellnessCardUiState
            val label = second as String?
            val onAddCard = third as FunctionReferenceImpl?
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // Visibility is true for every loadingState other than INITIAL_LOADING, so the
                // button also shows during a later LOADING. Enter and exit come from
                // EnterExitTransitionKt.e and f with 3, and the content wraps
                // GiftCardAddLabelContent over label and onAddCard.
                AnimatedVisibilityKt.d(
                    giftCardWellnessCardUiState.loadingState != LoadingState.INITIAL_LOADING,
                    null,
                    EnterExitTransitionKt.e(null, 3),
                    EnterExitTransitionKt.f(null, 3),
                    null,
                    ComposableLambdaKt.b(
                        -1312536027,
                        GiftCardAddLabelContent(label, onAddCard as Function0<Unit>?),
                        composer,
                    ),
                    composer,
                    200064,
                    18,
                )
            } else {
                composer.G()
            }
            Unit
        }
        11 -> { // "Add card" and "Buy" buttons
            // onAddCard is read from first and label from second, the reordering done by the
            // kind-11 constructor.
            val onAddCard = first as FunctionReferenceImpl?
            val label = second as String?
            val onBuy = third as Function0<Unit>
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // Both buttons use ButtonSize.LARGE and the same fixed flags, 12582960 and 120.
                // OutlinedButton is emitted before SecondaryButton, which fixes their order.
                val addCardText = StringResources_androidKt.b(R.string.generic_add_card, composer)
                val buttonSize = ButtonSize.LARGE
                ButtonsKt.OutlinedButton(
                    addCardText,
                    buttonSize,
                    onAddCard as Function0<Unit>?,
                    null,
                    false,
                    false,
                    null,
                    `ComposableSingletons$GiftCardWellnessCardScreenKt`.addCardIcon as Function2<Composer, Int, Unit>,
                    composer,
                    12582960,
                    120,
                )
                // The buy text formats R.string.generic_buy_item with label as its only argument,
                // and a null label is placed in that array as it is. onBuy was cast to a non-null
                // type, so it cannot be null here.
                ButtonsKt.SecondaryButton(
                    StringResources_androidKt.c(R.string.generic_buy_item, arrayOf<Any?>(label), composer),
                    buttonSize,
                    onBuy,
                    null,
                    false,
                    false,
                    null,
                    `ComposableSingletons$GiftCardWellnessCardScreenKt`.buyItemIcon as Function2<Composer, Int, Unit>,
                    composer,
                    12582960,
                    120,
                )
            } else {
                composer.G()
            }
            Unit
        }
        12 -> { // Book button section of the activate-payment screen
            val uiState = first as ActivatePaymentUiState
            // callToActionInfo is read before the r check, so this property access happens even on
            // passes where the body is skipped.
            val callToActionInfo = uiState.callToActionInfo
            val onActivatePayment = second as Function0<Unit>
            val termsHandler = third as ActivatePaymentTermsHandler
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // shortText is used when callToActionInfo exists, and R.string.generic_pay
                // otherwise; either id is resolved through StringResources_androidKt.b.
                val buttonText = StringResources_androidKt.b(if (callToActionInfo != null) callToActionInfo.shortText else R.string.generic_pay, composer)
                val termsToUse = uiState.getTermsToUse()
                val image = callToActionInfo?.image
                val price = uiState.productInfoData.formattedPrice()
                // Loading here comes from uiState.isLoading(), whereas kinds 13 and 15 compare
                // loadingState with LOADING directly.
                val isLoading = uiState.isLoading()
                // The operator is or, not ||, so both N(termsHandler) and B(uiState) run on every
                // pass, even when the first returns true.
                val argumentsChanged = composer.N(termsHandler) or composer.B(uiState)
                var onTermsClick = composer.z()
                // A new CheckoutActionLambda(5, termsHandler, uiState) is built and passed to s
                // when either check is true or z returns Composer.Companion.b. Otherwise the
                // object z returned is used.
                if (argumentsChanged || onTermsClick == Composer.Companion.b) {
                    onTermsClick = CheckoutActionLambda(5, termsHandler, uiState)
                    composer.s(onTermsClick)
                }
                // onActivatePayment from second goes straight to BookButtonSections; only the
                // terms click is wrapped.
                BookButtonSectionsKt.BookButtonSections(buttonText, isLoading, price, image, onActivatePayment, onTermsClick as Function0<Unit>, termsToUse, null, composer, 0, 128)
            } else {
                composer.G()
            }
            Unit
        }
        13 -> { // Checkout button section of the activate-payment screen
            val uiState = first as ActivatePaymentUiState
            val onCallToActionClick = second as Function1<Any?, Unit>
            val onTermsClick = third as Function0<Unit>
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                val termsToUse = uiState.getTermsToUse()
                val price = uiState.productInfoData.formattedPrice()
                val callToActionInfo = uiState.callToActionInfo
                val image = callToActionInfo?.image
                // buttonText uses callToActionInfo.buttonText, not shortText as in kind 12, and
                // falls back to R.string.generic_pay.
                val buttonText = StringResources_androidKt.b(if (callToActionInfo != null) callToActionInfo.buttonText else R.string.generic_pay, composer)
                // Only LoadingState.LOADING gives true, so INITIAL_LOADING and every other state
                // pass false.
                val isLoading = uiState.loadingState == LoadingState.LOADING
                val argumentsChanged = composer.N(onCallToActionClick) or composer.B(uiState)
                var onButtonClick = composer.z()
                // onButtonClick is a TermsUrlClickAction over onCallToActionClick and uiState,
                // rebuilt under the same rule as kind 12.
                if (argumentsChanged || onButtonClick == Composer.Companion.b) {
                    onButtonClick = TermsUrlClickAction(onCallToActionClick, uiState, 2)
                    composer.s(onButtonClick)
                }
                // The call starts with 0 and the composer, followed by the modifier from
                // WindowInsetsPadding_androidKt.b on Modifier.s. The positional order here must
                // follow CheckoutButtonSection's parameter list.
                CheckoutButtonSectionKt.CheckoutButtonSection(
                    0,
                    composer,
                    WindowInsetsPadding_androidKt.b(Modifier.s),
                    price,
                    buttonText,
                    onButtonClick as Function0<Unit>,
                    onTermsClick,
                    termsToUse,
                    image,
                    isLoading,
                )
            } else {
                composer.G()
            }
            Unit
        }
        14 -> { // Header with a divider once the list is scrolled
            val uiState = first as ActivatePaymentUiState
            val onBackClick = second as Function0<Unit>
            val listState = third as LazyListState
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // The title comes from uiState.pageTitle with the BACK navigation type, and
                // onBackClick is passed unchanged.
                AppHeaderKt.AppHeader(uiState.pageTitle, ToolbarNavigationType.BACK, onBackClick, null, null, composer, 48, 24)
                // The divider is emitted only when listState.b() returns true. Both paths call O
                // with different integers and share the closing I, so the divider can come and go
                // between passes.
                if (listState.b()) {
                    composer.O(1091570240)
                    BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, composer, 0, 7)
                } else {
                    composer.O(1085847733)
                }
                composer.I()
            } else {
                composer.G()
            }
            Unit
        }
        15 -> { // Checkout button section of the booking checkout
            val uiState = first as BookingCheckoutUiState
            val onCallToActionClick = second as Function1<Any?, Unit>
            val onTermsClick = third as Function0<Unit>
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // The explicit call to action takes precedence over the default one.
                var callToActionInfo = uiState.callToActionInfo
                if (callToActionInfo == null) {
                    callToActionInfo = uiState.defaultCallToActionInfo
                }
                val termsToUse = uiState.termsToUse
                val price = uiState.priceInfo.formatted
                val image = callToActionInfo?.image
                // When both call-to-action values are null, the text falls back to
                // R.string.checkout_finish_booking rather than generic_pay, and image is null.
                val buttonText = StringResources_androidKt.b(if (callToActionInfo != null) callToActionInfo.buttonText else R.string.checkout_finish_booking, composer)
                val isLoading = uiState.loadingState == LoadingState.LOADING
                // Both checks use N here, where kinds 12 and 13 use B for uiState. With or, both
                // calls run on every pass.
                val argumentsChanged = composer.N(onCallToActionClick) or composer.N(uiState)
                var onButtonClick = composer.z()
                if (argumentsChanged || onButtonClick == Composer.Companion.b) {
                    // TermsUrlClickHandler with 1 wraps onCallToActionClick and uiState. It is
                    // rebuilt when either check is true or z returns Composer.Companion.b.
                    onButtonClick = TermsUrlClickHandler(onCallToActionClick, uiState, 1)
                    composer.s(onButtonClick)
                }
                // Same argument layout as kind 13, but the price comes from priceInfo.formatted
                // and the terms from the termsToUse property.
                CheckoutButtonSectionKt.CheckoutButtonSection(
                    0,
                    composer,
                    WindowInsetsPadding_androidKt.b(Modifier.s),
                    price,
                    buttonText,
                    onButtonClick as Function0<Unit>,
                    onTermsClick,
                    termsToUse,
                    image,
                    isLoading,
                )
            } else {
                composer.G()
            }
            Unit
        }
        16 -> {
            val onDone = first as Function0<Unit>
            val onClose = second as Function0<Unit>
            val modifier = third as Modifier
            val composer = p1 as Composer

            // Forwards onDone, onClose and modifier unchanged and ignores p2.
            WaitlistConfirmationScreenKt.WaitlistConfirmationScreen(onDone, onClose, modifier, composer, RecomposeScopeImplKt.a(1))
            Unit
        }
        17 -> {
            val fragment = first as MapPlaceFragment
            val onPlaceClick = second as MapPlaceClickAction
            val onBookClick = third as MapPlaceClickAction
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // The view model is read from the captured fragment each time the body runs, not
                // once at construction.
                val viewModel = fragment.viewModel
                // The result of FlowExtKt.a on viewModel.uiState goes to f_2 together with
                // fragment and both click actions. All of this is inside AppTheme with both flags
                // false.
                val uiState = FlowExtKt.a(viewModel.uiState, composer)
                ThemeKt.AppTheme(
                    false,
                    false,
                    ComposableLambdaKt.b(101496927, f_2(fragment, onPlaceClick, onBookClick, uiState), composer),
                    composer,
                    384,
                )
            } else {
                composer.G()
            }
            Unit
        }
        18 -> {
            // selectedScore may be null. onScoreSelected is cast unchecked to Function1<Any?,
            // Unit>, so a wrong parameter type fails only when it is called.
            val selectedScore = first as Int?
            val onScoreSelected = second as Function1<Any?, Unit>
            val modifier = third as Modifier
            val composer = p1 as Composer

            // Forwards selectedScore, onScoreSelected and modifier, ignoring p2.
            NPSScreenKt.ScoreSelector(selectedScore, onScoreSelected, modifier, composer, RecomposeScopeImplKt.a(1))
            Unit
        }
        19 -> { // Header with actions and a divider
            val uiState = first as PlaceBundleDetailsUiState
            val onBackClick = second as Function0<Unit>
            val state = third as MutableState<*>
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // The header's action slot is c_2(14, state) wrapped by ComposableLambdaKt.b, so
                // the captured MutableState reaches that content. The divider after the header is
                // always emitted.
                AppHeaderKt.AppHeader(
                    uiState.title,
                    ToolbarNavigationType.BACK,
                    onBackClick,
                    null,
                    ComposableLambdaKt.b(1208758483, c_2(14, state), composer) as Function2<Composer, Int, Unit>,
                    composer,
                    24624,
                    8,
                )
                BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, composer, 0, 7)
            } else {
                composer.G()
            }
            Unit
        }
        20 -> { // Onboarding card: scrollable text with a bottom fade while more content follows, then the buttons
            val uiState = first as OnboardingUiState
            val onNext = second as Function0<Unit>
            val onSkip = third as Function0<Unit>
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                val companion = Modifier.s
                // The width comes from OnboardingScreenKt.contentWidth through SizeKt.r, and
                // IntrinsicKt.a is then applied with IntrinsicSize.Min. After that come
                // PaddingKt.h with spacing.large, a clip to shapes.large and the surface color, in
                // that order.
                val sizeModifier = IntrinsicKt.a(SizeKt.r(companion, OnboardingScreenKt.contentWidth), IntrinsicSize.Min)
                val cardModifier = BackgroundKt.b(
                    ClipKt.a(PaddingKt.h(sizeModifier, 0.0f, BDTheme.getSpacing(composer).large, 1), BDTheme.getShapes(composer).large),
                    BDTheme.getColors(composer).surface,
                    RectangleShapeKt.a,
                )
                // verticalArrangement and horizontalAlignment are reused for the inner text column
                // at the next level down.
                val verticalArrangement = Arrangement.d
                val horizontalAlignment = Alignment.Companion.n
                val cardPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 0)
                val cardKeyHash = java.lang.Long.hashCode(composer.m())
                val cardLocals = composer.p()
                val composedCardModifier = ComposedModifierKt.c(composer, cardModifier)
                val createNode = ComposeUiNode.Companion.b
                if (composer.j() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.E()
                if (composer.f()) {
                    composer.F(createNode)
                } else {
                    composer.q()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.f
                Updater.a(composer, cardPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.Companion.e
                Updater.a(composer, cardLocals, setLocals)
                val setKeyHash = ComposeUiNode.Companion.g
                if (composer.f() || composer.z() != cardKeyHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(cardKeyHash, composer, cardKeyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.Companion.d
                Updater.a(composer, composedCardModifier, setModifier)
                val columnScope = ColumnScopeInstance.a
                // scrollState is created inside the card column before the box is set up. It is
                // read twice: by the scroll modifier and by the fade check.
                val scrollState = ScrollKt.a(6, 0, composer)

                // The box holds the scrolling text and the fade. The buttons are added only after
                // the box is closed, so they are outside the scrolled area.
                val weightModifier = columnScope.a(companion, true)
                val boxPolicy = BoxKt.d(Alignment.Companion.b, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.m())
                val boxLocals = composer.p()
                val boxModifier = ComposedModifierKt.c(composer, weightModifier)
                if (composer.j() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.E()
                if (composer.f()) {
                    composer.F(createNode)
                } else {
                    composer.q()
                }
                Updater.a(composer, boxPolicy, setMeasurePolicy)
                Updater.a(composer, boxLocals, setLocals)
                if (composer.f() || composer.z() != boxKeyHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                Updater.a(composer, boxModifier, setModifier)
                val boxScope = BoxScopeInstance.a

                // Only this inner column gets the scroll modifier, so the image and the text
                // inside it scroll together.
                val scrollModifier = ScrollKt.c(companion, scrollState, 14)
                val textPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 0)
                val textKeyHash = java.lang.Long.hashCode(composer.m())
                val textLocals = composer.p()
                val textModifier = ComposedModifierKt.c(composer, scrollModifier)
                if (composer.j() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.E()
                if (composer.f()) {
                    composer.F(createNode)
                } else {
                    composer.q()
                }
                Updater.a(composer, textPolicy, setMeasurePolicy)
                Updater.a(composer, textLocals, setLocals)
                if (composer.f() || composer.z() != textKeyHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(textKeyHash, composer, textKeyHash, setKeyHash)
                }
                Updater.a(composer, textModifier, setModifier)
                val onboardingType = uiState.type
                // The image, title and description all come from the same uiState.type value.
                OnboardingScreenKt.OnboardingImage(onboardingType, null, composer, 0)
                val title = onboardingType.title
                val description = onboardingType.description
                val topPadding = BDTheme.getSpacing(composer).xLarge
                OnboardingScreenKt.OnboardingText(
                    title,
                    description,
                    0,
                    composer,
                    PaddingKt.j(companion, BDTheme.getSpacing(composer).medium, topPadding, BDTheme.getSpacing(composer).medium, 0.0f, 8),
                )
                // Closes the scrolling column. The fade spacer below is therefore a sibling of
                // that column inside the box, not part of the scrolled content.
                composer.t()
                // The fade is emitted only when scrollState.d() returns true. It is sized by
                // SizeKt with 1.0f and scrollFadeHeight, placed by boxScope.e at
                // Alignment.Companion.i, and painted with the bottomFade brush. A later child in a
                // box is drawn above earlier ones, so the fade covers the text.
                if (scrollState.d()) {
                    composer.O(-1247991633)
                    SpacerKt.a(
                        composer,
                        BackgroundKt.a(
                            boxScope.e(SizeKt.f(SizeKt.d(companion, 1.0f), BDTheme.getSizes(composer).scrollFadeHeight), Alignment.Companion.i),
                            BDTheme.getBrushes(composer).bottomFade,
                        ),
                    )
                } else {
                    composer.O(-1253873015)
                }
                composer.I()
                // Closes the box, so OnboardingButtons is added to the card column directly, after
                // the box.
                composer.t()
                OnboardingScreenKt.OnboardingButtons(uiState.type, onNext, onSkip, null, composer, 0)
                // Closes the card column opened at the start of this branch.
                composer.t()
            } else {
                composer.G()
            }
            Unit
        }
        21 -> {
            val latLng = first as LatLng
            val onAddressClick = second as Function0<Unit>
            val modifier = third as Modifier
            val composer = p1 as Composer

            // Forwards latLng, onAddressClick and modifier, and like the other forwarding kinds it
            // ignores p2.
            AddressCardKt.AddressCard(latLng, onAddressClick, modifier, composer, RecomposeScopeImplKt.a(1))
            Unit
        }
        else -> { // Schedule slot card; a missing price label shows the varying-price text
            // Every kind outside 0 to 21, negatives included, runs this branch. service is read
            // from dailyScheduleSlot before the r check, so that access happens on skipped passes
            // too.
            val dailyScheduleSlot = first as DailyScheduleSlot
            val service = dailyScheduleSlot.service
            val text = second as AnnotatedString
            val onClick = third as Function0<Unit>
            val composer = p1 as Composer
            val changed = p2 as Int

            if (composer.r(changed and 1, (changed and 3) != 2)) {
                var priceLabel: String? = service.priceLabel
                // A null priceLabel is replaced by the R.string.checkout_varying_price text
                // through GroupHelpers.stringResource. When a label is present, that path calls O
                // with its own integer and then I.
                if (priceLabel == null) {
                    priceLabel = GroupHelpers.stringResource(composer, 1980719374, R.string.checkout_varying_price, composer)
                } else {
                    composer.O(1980718537)
                    composer.I()
                }
                // originalPriceLabel is passed as read, null included, with no fallback.
                val originalPriceLabel = service.originalPriceLabel
                // The title slot wraps text in AnnotatedTextComposable(text, 1), and the lower
                // slot wraps CalendarSlotsLazyContent(27, dailyScheduleSlot, onClick). Both are
                // built through ComposableLambdaKt.b with fixed integers.
                BasePlaceScreenItemCardKt.BasePlaceScreenItemCard(
                    ComposableLambdaKt.b(285358826, AnnotatedTextComposable(text, 1), composer),
                    priceLabel,
                    originalPriceLabel,
                    null,
                    ComposableLambdaKt.b(1054674670, CalendarSlotsLazyContent(27, dailyScheduleSlot, onClick), composer),
                    composer,
                    24582,
                )
            } else {
                // When r returns false, no price text is resolved and no card is emitted.
                composer.G()
            }
            Unit
        }
    }
}
