/*
 * Bundles many unrelated zero-argument lambdas into one Function0 class, choosing which body to
 * run from the integer code a fixed at construction. Each branch casts the single captured object
 * b to the type it expects and either changes that object or builds and returns a value from it.
 * The class keeps no state of its own between calls; the only lasting effects are the writes a
 * branch makes to b or to objects reached from it.
 */
package androidx.compose.animation.core

import android.os.Bundle

import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.platform.m_2
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDeepLink
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.room.BaseRoomConnectionManager
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner

import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

import com.fasterxml.jackson.databind.deser.SettableBeanProperty
import com.fasterxml.jackson.databind.ser.std.StdDelegatingSerializer
import com.fasterxml.jackson.module.kotlin.HasConversionCreatorWrapsSpecifiedBoxDeserializer
import com.fasterxml.jackson.module.kotlin.NoConversionCreatorBoxDeserializer
import com.fasterxml.jackson.module.kotlin.ValueClassBoxConverter
import com.fasterxml.jackson.module.kotlin.ValueClassUnboxConverter
import com.fasterxml.jackson.module.kotlin.WrapsAnyValueClassBoxDeserializer
import com.google.firebase.sessions.UuidGenerator

import java.util.concurrent.Callable

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope

import se.soltador.app.prod.R
import se.soltador.app.repository.ads.AdDao_Impl
import se.soltador.app.repository.database.AppDatabase_Impl

/**
 * Because every branch casts b to its own type, pairing a code with an object of another type
 * compiles but fails with ClassCastException only when invoke runs.
 */
class d(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Function0<Any?> {
    /**
     * Branches that only have side effects return Unit; the others return the value they compute,
     * and callers must cast that value back themselves.
     */
    override fun invoke(): Any? {
        return when (a) {
            // Passes the captured scope's coroutine context to SuspendAnimationKt.j and returns
            // whatever j gives back.
            0 -> SuspendAnimationKt.j((b as CoroutineScope).coroutineContext)
            1 -> {
                val state = b as SeekableTransitionState<Any?>
                val transition = state.e
                // Copies the current value of transition.l into state.f as a Long, or stores 0
                // when state.e is null; for example, a value of 250 becomes 250L.
                state.f = if (transition != null) (transition.l.value as Number).toLong() else 0L
                Unit
            }
            // Returns the captured Rect unchanged, so every call yields the same instance.
            2 -> b as Rect
            3 -> {
                val magnifierNode = b as TextFieldMagnifierNodeImpl28
                // The magnifier offset is computed only when V is set or the current input type is
                // Touch; every other input type takes the else branch.
                if (magnifierNode.V || (magnifierNode.N.s as SnapshotMutableStateImpl<Any?>).value as TextFieldSelectionState.InputType == TextFieldSelectionState.InputType.Touch) {
                    val sizeState = magnifierNode.X as SnapshotMutableStateImpl<Any?>
                    // Feeds M, N, S and the packed size read from the X state into
                    // TextFieldMagnifierKt.a, then wraps the packed result in an Offset.
                    Offset(
                        TextFieldMagnifierKt.a(
                            magnifierNode.M,
                            magnifierNode.N,
                            magnifierNode.S,
                            (sizeState.value as IntSize).a
                        )
                    )
                } else {
                    // For all other cases the branch returns the constant Offset.d.
                    Offset(Offset.d)
                }
            }
            4 -> {
                val node = b as TextAnnotatedStringNode
                // C2 is cleared before the layout node's X and V run and before the draw
                // invalidation, and the branch then returns true.
                node.C2 = null
                DelegatableNodeKt.g(node).X()
                DelegatableNodeKt.g(node).V()
                DrawModifierNodeKt.a(node)
                (true as Boolean?)!!
            }
            5 -> {
                val node = b as TextStringSimpleNode
                // Runs the same sequence as code 4, but for TextStringSimpleNode, clearing x2
                // instead of C2.
                node.x2 = null
                DelegatableNodeKt.g(node).X()
                DelegatableNodeKt.g(node).V()
                DrawModifierNodeKt.a(node)
                (true as Boolean?)!!
            }
            6 -> {
                val rippleState = (b as AndroidRippleIndicationInstance).j as SnapshotMutableStateImpl<Any?>
                // Negating the stored Boolean means each call changes the value, so two calls in a
                // row restore the original value.
                rippleState.value = !(rippleState.value as Boolean)
                Unit
            }
            7 -> {
                // Requests a redraw of the ripple node and returns nothing.
                DrawModifierNodeKt.a(b as AndroidRippleNode)
                Unit
            }
            8 -> {
                val style = b as TextForegroundStyle
                TextForegroundStyle.a
                // TextForegroundStyle.a is only touched here; the branch returns the captured
                // style itself.
                style
            }
            9 -> {
                val owner = b as ViewModelStoreOwner
                // Returns the result of SavedStateHandleSupport.c for this owner.
                SavedStateHandleSupport.c(owner)
            }
            10 -> {
                val fragment = b as NavHostFragment
                NavHostFragment.e
                // getContext() is null until the fragment is attached, so in that case no
                // controller is built and the branch throws.
                val context = fragment.getContext()
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navHostController = NavHostController(context)
                navHostController.h(fragment)
                navHostController.i(fragment.getViewModelStore())
                val navigatorProvider = navHostController.b.t
                // Both the dialog navigator and the fragment navigator are added before any saved
                // state is restored or any graph is set.
                navigatorProvider.a(
                    DialogFragmentNavigator(
                        fragment.requireContext(),
                        fragment.getChildFragmentManager()
                    )
                )
                val fragmentNavigatorProvider = navHostController.b.t
                val requireContext = fragment.requireContext()
                val childFragmentManager = fragment.getChildFragmentManager()
                val containerId = fragment.getId()
                // A container id of 0 or -1 falls back to R.id.nav_host_fragment_container; a
                // fragment whose id is 42 keeps 42.
                val containerId1 = if (containerId == 0 || containerId == -1) R.id.nav_host_fragment_container else containerId
                fragmentNavigatorProvider.a(FragmentNavigator(requireContext, childFragmentManager, containerId1))

                val navViewModelState =
                    fragment.getSavedStateRegistry().a("android-support-nav:fragment:navControllerState")
                // Earlier controller state is handed to f only when the registry returned a bundle
                // for the key; otherwise this step is skipped.
                if (navViewModelState != null) {
                    navHostController.f(navViewModelState)
                }
                // The key is read first and only afterwards bound to m_2(1, navHostController), so
                // the restore above uses the older bundle.
                fragment.getSavedStateRegistry().c(
                    "android-support-nav:fragment:navControllerState",
                    m_2(1, navHostController)
                )

                val savedInstanceState = fragment.getSavedStateRegistry().a("android-support-nav:fragment:graphId")
                if (savedInstanceState != null) {
                    // A saved graph id overwrites c, so after recreation the saved id takes
                    // precedence over the one in the arguments.
                    fragment.c =
                        savedInstanceState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.getSavedStateRegistry().c(
                    "android-support-nav:fragment:graphId",
                    m_2(2, fragment)
                )
                val graphId2 = fragment.c
                val navInflater = navHostController.h
                // A nonzero c inflates that graph with null start arguments. Otherwise the
                // arguments' graphId is used together with their startDestinationArgs. If that id
                // is also 0, or the arguments are null, no graph is set and the controller is
                // returned without one.
                if (graphId2 != 0) {
                    navHostController.b.t(
                        (navInflater.value as NavInflater).b(graphId2), null
                    )
                } else {
                    val arguments = fragment.getArguments()
                    var graphId = 0
                    var startDestinationArgs: Bundle? = null
                    if (arguments != null) {
                        graphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    if (arguments != null) {
                        startDestinationArgs =
                            arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (graphId != 0) {
                        navHostController.b.t(
                            (navInflater.value as NavInflater).b(graphId),
                            startDestinationArgs
                        )
                    }
                }
                navHostController
            }
            11 -> {
                val uriPattern = b as String
                val builder = NavDeepLink.Builder()
                builder.a = uriPattern
                // Only the URI pattern is set; builder.b and builder.c keep whatever values the
                // Builder starts with.
                NavDeepLink(
                    builder.a,
                    builder.b,
                    builder.c
                )
            }
            12 -> {
                val tracker = b as InvalidationTracker
                // Yields true when tracker.a.p() is false or tracker.a.s() is true, and false only
                // when p() is true and s() is false.
                if (!tracker.a.p() || tracker.a.s()) true else false
            }
            13 -> {
                val callable = b as Callable<*>
                RoomDatabase.l
                // Returns the callable's result, and any exception the callable throws propagates
                // out of invoke.
                callable.call()
            }
            14 -> {
                val sharedStatement = b as SharedSQLiteStatement
                // Returns the statement obtained from the shared statement's b().
                val statement = sharedStatement.b()
                statement
            }
            15 -> {
                val driverWrapper = b as BaseRoomConnectionManager.DriverWrapper
                // Passes SQLite's in-memory database name to the wrapper's a and returns its
                // result.
                driverWrapper.a(":memory:")
            }
            16 -> {
                val pool = b as PassthroughConnectionPool
                // Calls pool.a's a with pool.b and returns the result.
                pool.a.a(pool.b)
            }
            17 -> {
                val owner = b as SavedStateRegistryOwner
                // Hands a new Recreator for this owner to the lifecycle's a, so each invoke
                // creates another one.
                owner.lifecycle.a(Recreator(owner))
                Unit
            }
            18 -> {
                val database = b as AppDatabase_Impl
                // Builds a new AdDao_Impl on every call instead of reusing one.
                AdDao_Impl(database)
            }
            19 -> {
                val painter = b as AsyncImagePainter
                val requestState = painter.S as SnapshotMutableStateImpl<Any?>
                // Reads the painter's current request from snapshot state; the result is null when
                // no request is set.
                requestState.value as ImageRequest?
            }
            20 -> {
                val deserializer = b as HasConversionCreatorWrapsSpecifiedBoxDeserializer
                HasConversionCreatorWrapsSpecifiedBoxDeserializer.g
                // Codes 20, 22 and 25 each call their deserializer's method with a null argument
                // and return what it produces.
                deserializer.t0(null)
            }
            21 -> {
                val property = b as SettableBeanProperty
                property.r()
            }
            22 -> {
                val deserializer = b as NoConversionCreatorBoxDeserializer
                NoConversionCreatorBoxDeserializer.f
                deserializer.v0(null)
            }
            23 -> {
                ValueClassBoxConverter.b
                // Wraps the box converter in a new StdDelegatingSerializer; code 24 does the same
                // for the unbox converter.
                StdDelegatingSerializer(b as ValueClassBoxConverter)
            }
            24 -> {
                ValueClassUnboxConverter.b
                StdDelegatingSerializer(b as ValueClassUnboxConverter)
            }
            25 -> {
                WrapsAnyValueClassBoxDeserializer.g
                (b as WrapsAnyValueClassBoxDeserializer).t0(null)
            }

            26 -> {
                (b as UuidGenerator).next().toString()
            }

            27 -> {
                val span = b as ShaderBrushSpan
                ShaderBrushSpan.e
                val sizeState = span.c as SnapshotMutableStateImpl<Any?>
                // Calls span.a.b with the stored packed size only when that size differs from the
                // literal constant and Size.e is false for it; otherwise the branch returns null.
                if ((sizeState.value as Size).a != 9205357640488583168L && !Size.e((sizeState.value as Size).a)) {
                    span.a.b((sizeState.value as Size).a)
                } else {
                    null
                }
            }

            28 -> {
                val array = b as Array<Any?>
                // Returns a fresh iterator over the captured array; any code not listed, including
                // negative codes, falls to the else branch, which treats b as an Iterable.
                array.iterator()
            }

            else -> {
                (b as Iterable<*>).iterator()
            }
        }
    }
}
