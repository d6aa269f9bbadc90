/*
 * Implements many one-argument callbacks in one class, and the integer a picks which one runs.
 * Each case casts b, c and d back to the values it captured and casts the argument p1 to what it
 * expects. The cases cover several kinds of work: scroll and fling steps, drag-stop velocity,
 * lifecycle and fragment observers, image painter states, lazy calendar and card lists, edit-mode
 * views, saving ads and focus handling. No state is shared between cases. The two secondary
 * constructors fix a at 0 and 1 and put their arguments into the slots those cases read.
 */
package androidx.compose.foundation.gestures

import android.content.Context
import android.view.View
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.VelocityKt
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleEventEffect$lambda$4$lambda$3$$inlined$onDispose$1`
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import androidx.sqlite.SQLiteConnection
import calendarheader.CalendarMonthContent
import calendarweek.CalendarWeekContent
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import preview.EditModePreviewContent
import se.soltador.app.repository.ads.AdDao_Impl
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.app.screen.cards.v3.overview.`PaymentCardScreenKt$PaymentCardScreen$lambda$3$0$$inlined$itemsIndexed$default$2`
import se.soltador.app.screen.cards.v3.overview.`PaymentCardScreenKt$PaymentCardScreen$lambda$3$0$$inlined$itemsIndexed$default$3`
import se.soltador.app.screen.cards.v3.overview.PaymentCardContent
import se.soltador.app.screen.cards.v3.overview.PaymentCardUiState
import se.soltador.app.screen.cards.v3.overview.PaymentCardViewModel
import se.soltador.design.components.calendar.model.CalendarMonth
import se.soltador.design.components.calendar.model.CalendarWeek
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Function whose behaviour is selected by [a]; [b], [c] and [d] hold the captured values.
 */
class e(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    /**
     * Selects case 0 and stores the node in b, the Job in c and the nested scroll scope in d; the
     * state argument is not kept.
     */
    constructor(
        contentInViewNode: ContentInViewNode,
        state: UpdatableAnimationState,
        parent: Job,
        nestedScrollScope: NestedScrollScope
    ) : this(contentInViewNode, parent, nestedScrollScope, 0)

    /**
     * Selects case 1 and stores the previous-value ref, the scroll scope and the velocity ref;
     * behavior is not kept.
     */
    constructor(
        previousValue: Ref.FloatRef,
        scrollScope: ScrollScope,
        velocity: Ref.FloatRef,
        behavior: DefaultFlingBehavior
    ) : this(previousValue, scrollScope, velocity, 1)

    /**
     * Returns Unit for most cases. Cases 3, 5, 7, 8 and the else case return the value their code
     * produces instead.
     */
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                val contentInViewNode = b as ContentInViewNode
                val parent = c as Job
                val nestedScrollScope = d as NestedScrollScope
                val accumulator = p1 as Float

                // M flips the direction, so the same accumulator works for both orientations; the
                // sign is applied again after dispatch to get back to the caller's sense.
                val sign = if (contentInViewNode.M) 1.0f else -1.0f
                val delta = sign * accumulator
                val logic = contentInViewNode.L
                val step = logic.g(logic.j(delta))
                val consumedFloat = logic.i(logic.g(nestedScrollScope.b(NestedScrollSource.b, step))) * sign
                // The check uses absolute values, so only the size matters. For example,
                // accumulator 10 with consumed -6 cancels the parent Job, while consumed -10 does
                // not.
                if (abs(consumedFloat) < abs(accumulator)) {
                    parent.cancel(
                        CancellationException(
                            "Scroll animation cancelled because scroll was not consumed ($consumedFloat < $accumulator)",
                            null
                        )
                    )
                }
                Unit
            }

            1 -> {
                val previousValue = b as Ref.FloatRef
                val scrollScope = c as ScrollScope
                val velocity = d as Ref.FloatRef
                val animationScope = p1 as AnimationScope<*, *>
                // The animation reports an absolute value, so subtracting the last value seen
                // gives this frame's increment. For example, 42 minus 30 scrolls by 12.
                val value = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat() - previousValue.element
                val consumed = scrollScope.d(value)
                // The previous value is updated even when the scroll was only partly consumed, so
                // the next frame measures from the animated position and not from the consumed
                // one.
                previousValue.element = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat()
                velocity.element = (animationScope.b() as Number).toFloat()
                // A gap of more than half a pixel between offered and consumed calls
                // animationScope.a(). With value 10, consumed 9 triggers it (gap 1) and consumed
                // 9.7 does not (gap 0.3).
                if (abs(value - consumed) > 0.5f) {
                    animationScope.a()
                }
                Unit
            }

            2 -> {
                val velocityTracker = b as VelocityTracker
                val yTracker = velocityTracker.b
                val xTracker = velocityTracker.a
                val pointerInputScope = c as PointerInputScope
                val dragGestureNode = d as DragGestureNode
                val change = p1 as PointerInputChange
                // The final change is handed to VelocityTrackerKt.a with time 0L before any
                // velocity is read.
                VelocityTrackerKt.a(velocityTracker, change, 0L)

                val maximumVelocity = pointerInputScope.viewConfiguration.e()
                val maxVelocity = VelocityKt.a(maximumVelocity, maximumVelocity)
                // Both components come from the same viewConfiguration value, so a non-positive
                // value fails both checks at once and the message goes to InlineClassHelperKt.b.
                if (!(Velocity.b(maxVelocity) > 0.0f) || !(Velocity.c(maxVelocity) > 0.0f)) {
                    InlineClassHelperKt.b(
                        "maximumVelocity should be a positive value. You specified=" + Velocity.g(maxVelocity)
                    )
                }
                // Each axis tracker's b receives the matching component of the maximum.
                val velocity = VelocityKt.a(
                    xTracker.b(Velocity.b(maxVelocity)),
                    yTracker.b(Velocity.c(maxVelocity))
                )
                // Reset the tracker once the velocity has been read
                xTracker.d.fill(null)
                xTracker.e = 0
                yTracker.d.fill(null)
                yTracker.e = 0
                // Clearing c together with both trackers' d arrays and e counters leaves nothing
                // of this gesture for the next one.
                velocityTracker.c = 0L

                val channel = dragGestureNode.X
                // When X is null, the velocity is still read and the trackers are still reset, but
                // no stop event is sent.
                if (channel != null) {
                    // NaN components are sent as zero
                    val stopVelocity = VelocityKt.a(
                        if (Velocity.b(velocity).isNaN()) 0.0f else Velocity.b(velocity),
                        if (!Velocity.c(velocity).isNaN()) Velocity.c(velocity) else 0.0f
                    )
                    // trySend does not suspend and its result is ignored, so a stop event that
                    // cannot be delivered is dropped.
                    channel.trySend(DragEvent.DragStopped(stopVelocity))
                }
                Unit
            }

            3 -> {
                val lifecycleOwner = b as LifecycleOwner
                val event = c as Lifecycle.Event
                val state = d as MutableState<*>
                // The observer is built from the event and the state, then registered on the
                // owner's lifecycle.
                val observer = androidx.activity.b(2, event, state)
                lifecycleOwner.lifecycle.a(observer)
                // The returned object holds both the owner and the observer, so the disposal step
                // can remove the same observer it was given.
                `LifecycleEffectKt$LifecycleEventEffect$lambda$4$lambda$3$$inlined$onDispose$1`(lifecycleOwner, observer)
            }

            4 -> {
                val navigator = b as FragmentNavigator
                val fragment = c as Fragment
                val entry = d as NavBackStackEntry
                val owner = p1 as LifecycleOwner?
                val pendingOps = navigator.g
                // The fragment counts as pending when any entry in navigator.g has a first element
                // equal to the fragment's tag. For example, a pending pair whose first is "f1"
                // blocks a fragment tagged "f1".
                val isPending = pendingOps.any { (it as Pair<*, *>).first == fragment.tag }

                // A null owner or a pending operation skips registration entirely, and Unit is
                // returned either way.
                if (owner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The observer from navigator.i for this entry is attached only when the view
                    // lifecycle passes the a check against CREATED.
                    if (lifecycle.b().a(Lifecycle.State.CREATED)) {
                        lifecycle.a(navigator.i.invoke(entry) as LifecycleObserver)
                    }
                }
                Unit
            }

            5 -> {
                val placeholder = b as Painter?
                val fallback = c as Painter?
                val error = d as Painter?
                var state = p1 as AsyncImagePainter.State
                // Loading and Error states with no matching painter, and every other state, are
                // returned unchanged.
                if (state is AsyncImagePainter.State.Loading) {
                    if (placeholder != null) {
                        state = AsyncImagePainter.State.Loading(placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val result = state.b
                    // A NullRequestDataException error uses the fallback painter; any other error
                    // uses the error painter. Each keeps the original result.
                    if (result.c is NullRequestDataException) {
                        if (fallback != null) {
                            state = AsyncImagePainter.State.Error(fallback, result)
                        }
                    } else if (error != null) {
                        state = AsyncImagePainter.State.Error(error, result)
                    }
                }
                state
            }

            6 -> {
                val calendarMonths = b as List<CalendarMonth>
                val selectedDates = c as Set<*>
                val onDateClick = d as (Any?) -> Any?
                val scope = p1 as LazyListScope

                // Each month adds one header item and then one item per week in b, so a month with
                // 5 weeks adds 6 items.
                for (calendarMonth in calendarMonths) {
                    val month = calendarMonth.a
                    LazyListScope.f(
                        scope,
                        "header-${calendarMonth.c}_${month.value}",
                        ComposableLambdaImpl(CalendarMonthContent(0, calendarMonth), true, 1544703581),
                        2
                    )
                    for (calendarWeek in calendarMonth.b) {
                        val week = calendarWeek as CalendarWeek
                        LazyListScope.f(
                            scope,
                            "week-${calendarMonth.c}_w${week.a}_${month.value}",
                            ComposableLambdaImpl(
                                CalendarWeekContent(week, calendarMonth, selectedDates, onDateClick, 1),
                                true,
                                224185083
                            ),
                            2
                        )
                    }
                }
                Unit
            }

            7 -> {
                val view = b as View
                val factory = c as (Any?) -> Any?
                val text = d as String
                val context = p1 as Context
                // In the layout editor, this returns a ComposeView that shows text through
                // EditModePreviewContent instead of calling the factory.
                if (view.isInEditMode) {
                    val composeView = ComposeView(context, null, 6, 0)
                    composeView.setContent(
                        ComposableLambdaImpl(EditModePreviewContent(text, 1), true, 610115615) as @Composable () -> Unit
                    )
                    composeView
                } else {
                    // Outside edit mode, the factory's result must be a View, or the cast throws.
                    factory.invoke(context) as View
                }
            }

            // Hands both lists and the connection to AdDao_Impl.saveAll and returns whatever it
            // returns.
            8 -> AdDao_Impl.saveAll(
                b as AdDao_Impl,
                c as ArrayList<*>,
                d as ArrayList<*>,
                p1 as SQLiteConnection
            )

            9 -> {
                val focusManager = b as FocusManager
                val offsetState = c as MutableState<Any?>
                val pressedState = d as MutableState<Any?>
                // Packs the tapped x position with y = 0 as an IntOffset
                val packed = (Float.fromBits(((p1 as Offset).a shr 32).toInt()).toInt().toLong() shl 32) or
                    (0L and 0xffffffffL)
                offsetState.value = IntOffset(packed)
                // The offset is stored and focusManager.t(false) runs before pressedState is set
                // to true.
                focusManager.t(false)
                pressedState.value = true
                Unit
            }

            10 -> {
                val focusRequester = b as FocusRequester
                val keyboardController = c as SoftwareKeyboardController?
                val state = d as MutableState<*>
                // The focus request and the keyboard happen only while state is false; a null
                // keyboard controller just skips the show call.
                if (!(state.value as Boolean)) {
                    FocusRequester.c(focusRequester)
                    keyboardController?.show()
                }
                Unit
            }

            else -> {
                val uiState = b as PaymentCardUiState
                val viewModel = c as PaymentCardViewModel
                val onEmptyAction = d as () -> Any?
                val scope = p1 as LazyListScope
                val isLoading = uiState.d
                val cards: List<CreditCard> = uiState.a

                // Loading takes priority, so a loading state with cards still shows only the
                // single loading item.
                if (isLoading) {
                    LazyListScope.f(
                        scope,
                        null,
                        ComposableLambdaImpl(PaymentCardContent(1, viewModel), true, 2071443992),
                        3
                    )
                } else if (cards.isEmpty()) {
                    // An empty, non-loading list shows one item whose content calls onEmptyAction.
                    LazyListScope.f(
                        scope,
                        null,
                        ComposableLambdaImpl(PaymentCardContent(2, onEmptyAction), true, -2074891071),
                        3
                    )
                } else {
                    val count = cards.size
                    val contentType =
                        `PaymentCardScreenKt$PaymentCardScreen$lambda$3$0$$inlined$itemsIndexed$default$2`(cards)
                    val itemContent =
                        `PaymentCardScreenKt$PaymentCardScreen$lambda$3$0$$inlined$itemsIndexed$default$3`(
                            cards,
                            viewModel,
                            uiState
                        )
                    // One item is added per card, and the contentType and itemContent lambdas both
                    // index into the same cards list.
                    scope.b(count, null, contentType, ComposableLambdaImpl(itemContent, true, 2039820996))
                }
                Unit
            }
        }
    }
}
