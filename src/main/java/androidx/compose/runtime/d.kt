/*
 * Packs many unrelated callbacks into one Function0: the kind given at construction picks a branch
 * of invoke. That branch casts target and argument to the types it needs and runs, so a kind
 * paired with the wrong objects fails with ClassCastException. Branches cover composition
 * bookkeeping, serialization descriptors, HTTP/2 listener and settings work, and screen actions
 * such as opening links, starting screens and firing callbacks. The settings branch builds a kind
 * 10 instance around a shared Ref and queues it, so that later run sees the merged settings. Most
 * branches return Unit; kinds 2, 6 and 7 and the fallback return values.
 */
package androidx.compose.runtime

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextFieldStateKt
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogNavigator
import com.hadilq.liveevent.LiveEvent
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonNamesMapKt
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import se.soltador.app.common.model.Association
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.component.CustomBannerInfo
import se.soltador.app.feature.search.deals.DealsFragment
import se.soltador.app.feature.search.serp.SearchFragment
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeFragment
import se.soltador.app.screen.booking.checkout.BookingCheckoutViewModel
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData
import se.soltador.app.screen.location.LocationModel
import se.soltador.app.screen.location.LocationScreenStarter
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.place.details.PlaceScreenStarter
import se.soltador.app.utils.CustomTabUtils
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.model.RatingDataPoint

/**
 * kind is fixed at construction and selects the branch on every call; target and argument are held
 * untyped and read again on each invoke, so one instance can be run more than once.
 */
class d(val kind: Int, val target: Any?, val argument: Any?) : Function0<Any?> {
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val composer = target as ComposerImpl
            @Suppress("UNCHECKED_CAST")
            val ref = argument as MovableContentStateReference
            // Passes three of the reference's fields plus true to the composer's i0; the branch
            // itself returns Unit whatever i0 gives back.
            composer.i0(ref.a, ref.g, ref.b, true)
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val scatterSet = target as MutableScatterSet<Any>
            @Suppress("UNCHECKED_CAST")
            val composition = argument as ControlledComposition
            val elements = scatterSet.elements
            val m = scatterSet.metadata
            val n = m.size - 2
            // Visits every occupied slot of the set, one metadata word (8 slots) at a time.
            if (n >= 0) {
                var i = 0
                while (true) {
                    val slot = m[i]
                    // Enters only when the bitwise test on the whole word shows at least one of
                    // its slots may be full; words failing it are skipped without looking at
                    // single slots.
                    if (slot.inv() shl 7 and slot and -9187201950435737472L != -9187201950435737472L) {
                        // Gives 8 for every word before the last and 7 for the last one: with n =
                        // 3, i = 0..2 makes (i - n).inv() non-negative so the shift yields 0,
                        // while i = 3 makes it -1 and the shift yields 1.
                        val bitCount = 8 - ((i - n).inv() ushr 31)
                        for (j in 0 until bitCount) {
                            // Moves slot j's byte into the low eight bits; a value below 128 there
                            // marks a full slot, and word i, slot j maps to element 8i + j, so i =
                            // 2, j = 5 reads elements[21].
                            val s = slot shr (j shl 3)
                            if (s and 255L < 128) {
                                composition.u(elements[(i shl 3) + j])
                            }
                        }
                        // Only the last word has a count other than 8, so this ends the scan once
                        // that word is done.
                        if (bitCount != 8) return@invoke Unit
                    }
                    if (i != n) {
                        i++
                    } else {
                        break
                    }
                }
            }
            Unit
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val context = target as CompositionErrorContextImpl
            val instance = argument
            val composer = context.a
            val slotTable = composer.d
            // Without composer.D no search is made and the result is an empty list.
            if (!composer.D) return@invoke emptyList<Any>()
            val reader = slotTable.g()
            // Finds the group, and the slot within it, that holds the instance.
            val objectLocation = try {
                // Stops at the first match in group order; a hit on the group's own value, read
                // through l and n, is recorded with a null slot index, and reader.c() in finally
                // runs even if the scan throws.
                var result: ObjectLocation? = null
                for (i in 0 until slotTable.b) {
                    if (reader.l(i)) {
                        val value = reader.n(i)
                        // Matches by identity, not equals; a RememberObserverHolder counts when
                        // its a field is the very same object, so wrapped remembered values are
                        // found too.
                        if (value === instance || (value as? RememberObserverHolder)?.a === instance) {
                            result = ObjectLocation(i, null)
                            // This break leaves the group loop directly, so a group-level hit
                            // never looks at that group's slots.
                            break
                        }
                    }
                    val groups = reader.b
                    val slotsStart = SlotTableKt.c(i, groups)
                    val next = i + 1
                    // Each group takes five ints, and offset 4 of the next group gives where its
                    // slots start, so this group's slots run up to there; the last group runs to
                    // reader.e instead. With slotsStart 10 and the next start 13, j covers 0, 1
                    // and 2.
                    val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotsStart
                    for (j in 0 until slotCount) {
                        val value = reader.h(i, j)
                        if (value === instance || (value as? RememberObserverHolder)?.a === instance) {
                            result = ObjectLocation(i, j)
                            // Leaves only the slot loop; the null check after it then ends the
                            // group loop.
                            break
                        }
                    }
                    if (result != null) break
                }
                result
            } finally {
                reader.c()
            }
            // No match yields an empty list rather than a partial trace.
            val location = objectLocation ?: return@invoke emptyList<Any>()
            // D is checked again and a second reader opened, also released in finally, to build
            // the trace from the group and slot just found.
            val stackTraceBuilder = if (!composer.D) {
                emptyList<Any>()
            } else {
                val reader = slotTable.g()
                try {
                    ComposeStackTraceBuilderKt.c(reader, location.a, location.b)
                } finally {
                    reader.c()
                }
            }
            // The trace for the found object comes first, followed by whatever the composer's k0
            // returns.
            stackTraceBuilder + composer.k0()
        }
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val dialog = target as DialogNavigator
            val entry = argument as NavBackStackEntry
            // Hands the entry and false to the dialog navigator's i; nothing is returned.
            dialog.i(entry, false)
            Unit
        }
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val primitive = target as Function1<CalendarDay, Unit>
            @Suppress("UNCHECKED_CAST")
            primitive(argument as CalendarDay)
            Unit
        }
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val inputData = target as ExtraInfoData.ExtraInfoInputData
            @Suppress("UNCHECKED_CAST")
            (argument as MutableState<String>).value = inputData.value
            Unit
        }
        6 -> {
            @Suppress("UNCHECKED_CAST")
            val enum = target as EnumSerializer<*>
            @Suppress("UNCHECKED_CAST")
            enum.b ?: run {
                val pluginGeneratedSerialDescriptor = EnumDescriptor(argument as String, enum.a.size)
                for (name in enum.a) {
                    pluginGeneratedSerialDescriptor.j(name.name, false)
                }
                pluginGeneratedSerialDescriptor
            }
        }
        7 -> {
            @Suppress("UNCHECKED_CAST")
            val descriptor = target as SerialDescriptor
            @Suppress("UNCHECKED_CAST")
            val json = argument as Json
            val map = mutableMapOf<String, Int>()
            // e decides whether names are lowercased before they become keys, so lookups against
            // this map must use the same casing.
            val lowercase = JsonNamesMapKt.e(descriptor, json)
            val i = descriptor.d()
            for (j in 0 until i) {
                val elementAnnotations = descriptor.f(j)
                // Only the first JsonNames annotation on an element counts; each of its names maps
                // to the element index, so @JsonNames("a", "b") on element 2 gives a to 2 and b to
                // 2, and a name repeated on a later element overwrites the earlier index.
                elementAnnotations.filterIsInstance<JsonNames>().firstOrNull()?.names?.forEach { name ->
                    map[if (lowercase) name.lowercase() else name] = j
                }
            }
            // With no alternative names at all, emptyMap() is returned instead of the empty
            // mutable map.
            if (map.isEmpty()) emptyMap() else map
        }
        8 -> {
            @Suppress("UNCHECKED_CAST")
            val connection = target as Http2Connection
            @Suppress("UNCHECKED_CAST")
            val newStream = argument as Http2Stream
            try {
                // An IOException from the listener is logged with the connection's c, and the new
                // stream then gets PROTOCOL_ERROR through its c; a second IOException there is
                // swallowed, so no IOException from either call leaves this branch.
                connection.a.c(newStream)
            } catch (e: IOException) {
                Platform.b.j("Http2Connection.Listener failure for " + connection.c, 4, e)
                try {
                    newStream.c(ErrorCode.PROTOCOL_ERROR, e)
                } catch (e1: IOException) {
                }
            }
            Unit
        }
        9 -> {
            @Suppress("UNCHECKED_CAST")
            val runnable = target as Http2Connection.ReaderRunnable
            @Suppress("UNCHECKED_CAST")
            val peerSettings = argument as Settings
            // The Ref lets the queued kind 10 callback read the merged settings that are built
            // inside the lock.
            val ref = Ref.ObjectRef<Settings>()
            val connection = runnable.`this$0`
            var delta = 0L
            var streamsCopy: Array<Http2Stream>? = null
            // G1 is locked before the connection, and stays held after the inner lock ends, so the
            // write to G1 below happens under G1 but outside the connection lock.
            synchronized(connection.G1) {
                synchronized(connection) {
                    val previous = connection.S
                    val newSettings = Settings()
                    // Applies the previous settings and then the peer's to a fresh Settings, in
                    // that order, so the peer's values are applied last.
                    newSettings.b(previous)
                    newSettings.b(peerSettings)
                    ref.element = newSettings
                    // delta is the change in a() from previous to merged settings; a() going from
                    // 100 to 150 gives 50, which is later added to each stream's e.
                    delta = newSettings.a().toLong() - previous.a()

                    // Streams are copied only when delta is non-zero and streams exist, so their
                    // adjustment can run after both locks are released.
                    if (delta != 0L && !connection.b.isEmpty()) {
                        streamsCopy = connection.b.values.toTypedArray()
                    }

                    connection.S = ref.element
                    // Queues a kind 10 instance on task queue j, named after the connection's c,
                    // which later hands the merged settings to the listener.
                    TaskQueue.c(connection.j, "${connection.c} onSettings", d(10, connection, ref), 6)
                }

                try {
                    // An IOException from G1.a is not rethrown; connection.a gets PROTOCOL_ERROR
                    // for both codes plus the exception.
                    connection.G1.a(ref.element)
                } catch (e: IOException) {
                    val code = ErrorCode.PROTOCOL_ERROR
                    connection.a(code, code, e)
                }
            }

            val streams = streamsCopy
            if (streams != null) {
                // Each stream is changed under its own lock; waiting threads are woken only for a
                // positive delta, while a negative delta just lowers e.
                for (stream in streams) {
                    synchronized(stream) {
                        stream.e += delta
                        if (delta > 0L) {
                            (stream as Object).notifyAll()
                        }
                    }
                }
            }
            Unit
        }
        10 -> {
            @Suppress("UNCHECKED_CAST")
            val connection = target as Http2Connection
            @Suppress("UNCHECKED_CAST")
            val ref = argument as Ref.ObjectRef<*>
            // Reads the settings from the shared Ref when the queued task runs, then passes them
            // with the connection to the listener's a.
            connection.a.a(connection, ref.element as Settings)
            Unit
        }
        11 -> {
            @Suppress("UNCHECKED_CAST")
            val primitive = target as Function1<Any?, Unit>
            @Suppress("UNCHECKED_CAST")
            primitive((argument as RatingDataPoint).value)
            Unit
        }
        12 -> {
            @Suppress("UNCHECKED_CAST")
            val state = target as TextFieldState
            @Suppress("UNCHECKED_CAST")
            val onClear = argument as (() -> Unit)?
            TextFieldStateKt.b(state)
            onClear?.invoke()
            Unit
        }
        13 -> {
            @Suppress("UNCHECKED_CAST")
            val onAdd1 = target as ((AuthoredReview) -> Unit)?
            @Suppress("UNCHECKED_CAST")
            val itemEntity = argument as AuthoredReview
            // A null callback makes this branch a no-op.
            if (onAdd1 != null) {
                onAdd1.invoke(itemEntity)
            }
            Unit
        }
        14 -> {
            @Suppress("UNCHECKED_CAST")
            val association = target as Association
            @Suppress("UNCHECKED_CAST")
            val onSeeMoreClick = argument as (String) -> Unit
            // Nothing happens when the association has no readMoreURL.
            association.readMoreURL?.let(onSeeMoreClick)
            Unit
        }
        15 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = target as DealsFragment
            @Suppress("UNCHECKED_CAST")
            val url = argument as String
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this must run while it is.
            CustomTabUtils.openUrl(instance.requireContext(), url)
            Unit
        }
        16 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = target as DealsFragment
            @Suppress("UNCHECKED_CAST")
            val loginFlowOrigin = argument as LoginScreenStarter.LoginFlowOrigin
            // Kinds 16 to 18 start screens through parentFragmentManager, which throws
            // IllegalStateException if the fragment has no manager; kinds 19, 20 and 22 do the
            // same for SearchFragment.
            LoginScreenStarter.start(instance.parentFragmentManager, loginFlowOrigin)
            Unit
        }
        17 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = target as DealsFragment
            @Suppress("UNCHECKED_CAST")
            val locationModel = argument as LocationModel
            LocationScreenStarter.start(instance.parentFragmentManager, locationModel)
            Unit
        }
        18 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = target as DealsFragment
            @Suppress("UNCHECKED_CAST")
            val placeArgs = argument as PlaceArgs
            PlaceScreenStarter.start(instance.parentFragmentManager, placeArgs)
            Unit
        }
        19 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = target as SearchFragment
            @Suppress("UNCHECKED_CAST")
            val locationModel = argument as LocationModel
            LocationScreenStarter.start(instance.parentFragmentManager, locationModel)
            Unit
        }
        20 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = target as SearchFragment
            @Suppress("UNCHECKED_CAST")
            val loginFlowOrigin = argument as LoginScreenStarter.LoginFlowOrigin
            LoginScreenStarter.start(instance.parentFragmentManager, loginFlowOrigin)
            Unit
        }
        21 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = target as SearchFragment
            @Suppress("UNCHECKED_CAST")
            val url = argument as String
            // Same action as kind 15, but for SearchFragment.
            val context = instance.requireContext()
            CustomTabUtils.openUrl(context, url)
            Unit
        }
        22 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = target as SearchFragment
            @Suppress("UNCHECKED_CAST")
            val placeArgs = argument as PlaceArgs
            PlaceScreenStarter.start(instance.parentFragmentManager, placeArgs)
            Unit
        }
        23 -> {
            @Suppress("UNCHECKED_CAST")
            (target as Function1<PlaceSearchResult, Unit>)(argument as PlaceSearchResult)
            Unit
        }
        24 -> {
            @Suppress("UNCHECKED_CAST")
            (target as Function1<Tag.Local.Association, Unit>)(argument as Tag.Local.Association)
            Unit
        }
        25 -> {
            @Suppress("UNCHECKED_CAST")
            val navController = target as NavHostController
            @Suppress("UNCHECKED_CAST")
            val onNavigate = argument as String
            // Passes the controller and the string from argument to NavController.e.
            NavController.e(navController, onNavigate)
            Unit
        }
        26 -> {
            @Suppress("UNCHECKED_CAST")
            val onFill = target as (String) -> Unit
            @Suppress("UNCHECKED_CAST")
            onFill((argument as ClipboardManager).getText()?.text ?: "")
            Unit
        }
        27 -> {
            @Suppress("UNCHECKED_CAST")
            val conf = target as CustomBannerInfo
            @Suppress("UNCHECKED_CAST")
            val fragment = argument as ChangeEmployeeFragment
            // Hides the banner first, then tells the view model, and last pushes false through k
            // to the LiveEvent held in bannerVisibilityEvent.
            conf.hide(null)
            val viewModel = fragment.viewModel
            viewModel.onBannerClosed()
            @Suppress("UNCHECKED_CAST")
            (viewModel.bannerVisibilityEvent.value as LiveEvent<Boolean>).k(false)
            Unit
        }
        28 -> {
            @Suppress("UNCHECKED_CAST")
            val focusManager = target as FocusManager
            @Suppress("UNCHECKED_CAST")
            val bookingCheckoutViewModel = argument as BookingCheckoutViewModel
            // Focus is cleared, with false as the force flag, before the confirm click is handled.
            focusManager.clearFocus(false)
            bookingCheckoutViewModel.onConfirmClick()
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val bookingCheckoutViewModel = target as BookingCheckoutViewModel
            @Suppress("UNCHECKED_CAST")
            val extraInfoInputData = argument as ExtraInfoData.ExtraInfoInputData
            // Reached for kind 29 and any other unlisted kind, negatives included: returns the
            // current form field stored under the input's key only if it is an ExtraInfoInputData,
            // and null otherwise, also when the key is absent.
            bookingCheckoutViewModel.currentState().formFields.fields[extraInfoInputData.key] as? ExtraInfoData.ExtraInfoInputData
        }
    }
}
