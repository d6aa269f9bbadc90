/*
 * Bundles three captured values with an integer case selector into a single no-argument function,
 * so one class can carry many different small actions. Each call to invoke switches on caseId,
 * casts the three values to the types that case expects, and runs that case's action. The actions
 * range from UI callbacks that also reset a Boolean MutableState, through scroll-into-view queue
 * handling, certificate checks and stack-frame joining, to navigation and login gating. Callers
 * must place values in the slots the chosen case reads, because a wrong type fails with
 * ClassCastException only when invoke runs.
 */
package app.dispatch

import android.content.Context
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import androidx.navigation.NavHostController
import com.datadog.trace.logger.DatadogCoreTracerLogger
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MapClickListenerNode
import java.time.LocalDate
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import se.soltador.app.common.model.ReviewScore
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.account.myaccount.MyAccountFragment
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationUiState
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.ShareLinkInfo
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistConfirmationUiState
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsUiState
import se.soltador.app.screen.place.details.PlaceModalDestinations
import se.soltador.app.screen.place.details.PlaceUserNavigation
import se.soltador.app.screen.place.details.PlaceViewModel
import se.soltador.app.screen.place.details.PlaceServiceTabContent
import se.soltador.app.screen.place.details.model.DailySchedule
import se.soltador.app.screen.place.employeedetails.BookingFlowRoute
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsFragment
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.app.utils.CustomTabUtils

/**
 * Runs one of several captured actions, chosen by [caseId], using up to three captured values.
 */
class ActionDispatcher(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val caseId: Int)
    : Function0<Any?> {

    /**
     * Fixes caseId at 4 and swaps the last two values: listener goes to secondArg and onClick to
     * thirdArg, which matches case 4, where thirdArg is cast to the click function.
     */
    constructor(applier: MapApplier, onClick: Function2<*, *, *>, listener: Any?) :
        this(applier, listener, onClick, 4)

    /**
     * Moves the function into firstArg, which is where cases such as 0, 6, 11, 12 and 14 cast it,
     * so callers can pass the other value first.
     */
    constructor(secondArg: Any?, function: Function1<*, *>, thirdArg: Any?, caseId: Int) :
        this(function, secondArg, thirdArg, caseId)

    /**
     * Casts are repeated on every call and nothing is cached, so the captured values are read as
     * they are at invoke time; any caseId other than 0 to 17 runs the else branch.
     */
    override fun invoke(): Any? = when(caseId) {
        0 -> {
            val function = firstArg as (Any?) -> Unit
            val rawValue = secondArg
            val state = thirdArg as MutableState<Boolean?>
            function(rawValue)
            // The callback runs before the state is set to false, so it still sees the state's
            // earlier value.
            state.value = false
            Unit
        }
        1 -> {
            val rawQueueItem = firstArg
            val requester = rawQueueItem as ContentInViewNode
            val animationState = secondArg as UpdatableAnimationState
            val newFraction = thirdArg as BringIntoViewSpec
            val priorityQueue = requester.S
            // Resume pending requests from the end of the queue while their bounds are already visible.
            while (true) {
                val target = priorityQueue.a
                if (target.c == 0) break
                var i = target.c
                if (i == 0) throw NoSuchElementException("MutableVector is empty.")
                val lastQueueItem = target.a[i - 1] as ContentInViewNode.Request
                val queueItemRect = lastQueueItem.a()
                val rawRect =
                    queueItemRect
                if (rawRect != null && !requester.z2(requester.Z, rawRect)) {
                    break
                }
                // Removes the last element before resuming its continuation, so resumed code never
                // sees that request still in the queue.
                priorityQueue.a.p(priorityQueue.a.c - 1).b.resumeWith(Result.success(Unit))
            }
            // The X flag is cleared only when y2 yields a rect and z2 accepts it; a null rect
            // leaves the flag set.
            if (requester.X) {
                val targetRect = requester.y2()
                if (targetRect != null && requester.z2(requester.Z, targetRect)) {
                    requester.X = false
                }
            }

            // This runs after the queue has been trimmed and the flag updated, so x2 reads the
            // state left by the steps above.
            animationState.e = ContentInViewNode.x2(requester, newFraction)
            Unit
        }
        // When x2 returns null, nothing is forwarded and this case returns null; otherwise u1's
        // result is returned.
        2 -> BringIntoViewResponderNode.x2(
            firstArg as BringIntoViewResponderNode,
            secondArg as NodeCoordinator,
            thirdArg as () -> Rect?
        )?.let { (firstArg as BringIntoViewResponderNode).o.u1(it) }
        // Forwards the logger's b_3 value, the message and its argument array unchanged; the
        // call's result is the case result.
        3 -> DatadogCoreTracerLogger.e(
            (firstArg as DatadogCoreTracerLogger).b_3,
            secondArg as String,
            thirdArg as Array<Any?>
        )
        // Builds a new node on every call, reading the click function from thirdArg and passing
        // secondArg last, which is the order the MapApplier constructor stores them in.
        4 -> MapClickListenerNode(
            (firstArg as MapApplier).d,
            thirdArg as (Any?, Any?) -> Any,
            secondArg
        )
        5 -> {
            val group = firstArg as Anchor?
            val slots = secondArg as SlotWriter
            val errorContext = thirdArg as OperationErrorContext
            // With a non-null anchor, the writer is moved by the anchor's index minus t before
            // frames are collected; a null anchor leaves the writer where it is.
            if (group != null) slots.a(slots.c(group) - slots.t)
            // Join the writer's frames with the frames of the enclosing context.
            val groupInfo = ComposeStackTraceBuilderKt.a(slots, null, slots.t, null)
            val lastGroupInfo = groupInfo.P() as ComposeStackTraceFrame?
            var lastGroup: Any? = null
            // lastGroup is non-null exactly when the writer's last frame has a key, and it then
            // holds that same key.
            var lastGroupKey: Int? = lastGroupInfo?.b?.also { lastGroup = it }
            var info_ = errorContext.c(lastGroupKey)
            // When a key exists and the context returned frames, the frame from B() is rebuilt
            // with its a value and the writer's key, then placed ahead of the frames from w().
            if (lastGroup != null && info_.isNotEmpty()) {
                val tail = info_.B() as ComposeStackTraceFrame
                val head_rest = info_.w()
                info_ = listOf(
                    ComposeStackTraceFrame(tail.a, lastGroupKey!!)
                ) + head_rest
            }
            (groupInfo + info_)
        }
        6 -> run {
            val function = firstArg as (String) -> Unit
            val string = secondArg as String
            val state = thirdArg as MutableState<Boolean?>
            function(string)
            state.value = false
            Unit
        }
        7 -> {
            val pinner = firstArg as CertificatePinner
            val handshake = secondArg as Handshake
            val address = thirdArg as Address
            // Throws NullPointerException when the pinner's b field is null.
            val cleaner = pinner.b!!
            val listOf = handshake.a()
            // Passes address.h.d and the handshake's list; the value cleaner.a returns becomes the
            // case result.
            cleaner.a(address.h.d, listOf)
        }
        8 -> run {
            val firstValue = secondArg as ReviewScore
            val function = firstArg as (Int) -> Unit
            val state = thirdArg as MutableState<ReviewScore>
            // The state is updated before the callback runs, so the callback already sees the new
            // score; the callback receives only its Int value.
            state.value = firstValue
            function(firstValue.value)
            Unit
        }
        9 -> {
            val navController = firstArg as NavHostController
            val topLevelRoute = secondArg as String
            val block = thirdArg as () -> Unit
            val previousBackStackEntry = navController.b.g()
            // With no previous entry, or one whose route is null, previousRoute falls back to
            // topLevelRoute, so block runs; a previous route "x" that differs from topLevelRoute
            // calls navController.d() instead.
            val previousRoute = if (previousBackStackEntry == null) topLevelRoute else previousBackStackEntry.b.f ?: topLevelRoute
            when {
                previousRoute == topLevelRoute -> block.invoke()
                else -> navController.d()
            }
            Unit
        }
        10 -> {
            val firstFragment = firstArg as MyAccountFragment
            val url = secondArg as String
            val tabAnimation = thirdArg as AddCustomTabAnimation
            // requireContext throws IllegalStateException if the fragment is not attached when
            // this runs.
            CustomTabUtils.openUrl(firstFragment.requireContext(), url, tabAnimation)
            Unit
        }
        11 -> run {
            val item = secondArg as CheckoutConfirmationUiState
            val function = firstArg as (String) -> Unit
            val context = thirdArg as Context?
            val ref = item.shareLinkInfo
            // A null shareLinkInfo does nothing; when a link exists, a null context throws
            // NullPointerException.
            if (ref != null) {
                var component1 = ref.url
                var link = component1
                // The share text is built from the link's url and title, in that order, and then
                // handed to the callback.
                val string = context!!.getString(
                    R.string.share_bundle_with_a_friend_share_link_text,
                    link,
                    ref.title
                )
                function(string)
            }
            Unit
        }
        12 -> run {
            var info = secondArg as ShareLinkInfo?
            var onShareClicked = firstArg as (String) -> Unit
            var context = thirdArg as Context?
            var ref = info
            // Builds the same share text as case 11, but from a ShareLinkInfo passed in directly,
            // not read from a UI state.
            if (ref != null) {
                var component1 = ref.title
                var title = component1
                var string = context!!.getString(
                    R.string.share_bundle_with_a_friend_share_link_text,
                    ref.url,
                    title
                )
                onShareClicked!!.invoke(string)
            }
            Unit
        }
        13 -> run {
            val state = firstArg as WaitlistConfirmationUiState
            val onBackClicked = secondArg as () -> Unit
            val onAppliedWaitlistClicked = thirdArg as () -> Unit
            // Any non-null error sends the user back, and only an error-free state reaches the
            // applied-waitlist callback.
            if (state.error != null) {
                onBackClicked()
            } else {
                onAppliedWaitlistClicked()
            }
            Unit
        }
        14 -> run {
            val onCancelWaitlistClicked = firstArg as (Any?) -> Unit
            val state = secondArg as WaitlistDetailsUiState
            val state2 = thirdArg as MutableState<Boolean?>
            // The cancel callback receives the waitlist object itself, and the dialog state is
            // reset only after the callback returns.
            onCancelWaitlistClicked(state.waitlist)
            state2.value = false
            Unit
        }
        15 -> run {
            val vm = firstArg as PlaceViewModel
            val dialog = secondArg as PlaceModalDestinations.AskToLoginDialog
            val onLoginSelected = thirdArg as () -> Unit
            // The initiator is stored before the UI state changes, so whatever reacts to GoToLogin
            // can already read it; the callback runs last.
            vm.loginInitiator = dialog.initiator
            val uiState = vm.getUiState()
            vm.setUiState(uiState.copy(userNavigation = PlaceUserNavigation.GoToLogin))
            onLoginSelected()
            Unit
        }
        16 -> run {
            val componentCallback = firstArg as (LocalDate, Boolean) -> Unit
            val schedule = secondArg as DailySchedule
            val calendarProgress = thirdArg as PlaceServiceTabContent.CalendarDays
            componentCallback(
                schedule.date,
                calendarProgress.categoryVisibilityStates.get(schedule.date) != true
            )
        }
        17 -> run {
            val fragment = firstArg as EmployeeDetailsFragment
            val bookingFlowRoute = secondArg as BookingFlowRoute
            val mutableState = thirdArg as MutableState<LoginScreenStarter.LoginFlowOrigin.EmployeeDetails?>
            // A logged-in user starts the booking flow at once; otherwise the route is wrapped in
            // an EmployeeDetails origin and stored in the state, and no flow starts.
            if (fragment.viewModel.userSession.isLoggedIn()) {
                fragment.startBookingFlow(bookingFlowRoute)
            } else {
                mutableState.value = LoginScreenStarter.LoginFlowOrigin.EmployeeDetails(bookingFlowRoute)
            }
            Unit
        }
        else -> run {
            val fragment = firstArg as EmployeeDetailsFragment
            val loginFlowOrigin = secondArg as LoginScreenStarter.LoginFlowOrigin.EmployeeDetails
            val mutableState = thirdArg as MutableState<LoginScreenStarter.LoginFlowOrigin.EmployeeDetails?>
            // Login starts with the parent fragment manager and the given origin, and the state is
            // then cleared to null.
            LoginScreenStarter.start(fragment.parentFragmentManager, loginFlowOrigin)
            mutableState.value = null
            Unit
        }
    }
}
