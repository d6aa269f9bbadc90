/*
 * Groups four zero-argument actions in one Function0, with code a choosing which action runs. Each
 * action reads its inputs from the four captured values b to e. One action updates an
 * infinite-transition animation state. Another replays movable content through a Compose composer
 * with its reader and writer temporarily swapped. A third forwards a log call, and the remaining
 * two format share texts and pass them to a clip callback. Nothing is cached between calls, so
 * repeated invocations redo the full work.
 */
package androidx.compose.animation.core

import android.content.Context

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.changelist.ChangeList

import com.datadog.trace.logger.DatadogCoreTracerLogger

import kotlin.jvm.functions.Function0

import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsUiState
import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsViewModel

/**
 * What b through e mean depends on a; each branch casts all four to the types it needs.
 */
class e(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val a: Int
) : Function0<Any?> {
    /**
     * The arguments are reordered here: targetValue goes to c and state goes to d, which matches
     * the layout branch 0 reads.
     */
    constructor(
        initialValue: Number,
        state: InfiniteTransition.TransitionAnimationState<Number, AnimationVector>,
        targetValue: Number,
        spec: InfiniteRepeatableSpec<Number>
    ) : this(initialValue, targetValue, state, spec, 0)

    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                val initialValue = b as Number
                val state = d as InfiniteTransition.TransitionAnimationState<Number, AnimationVector>
                val targetValue = c as Number
                val spec = e as InfiniteRepeatableSpec<Number>
                // The animation is rebuilt only when either endpoint differs by equals, so boxed
                // values of different Number types, such as 1 and 1L, count as changed.
                if (!initialValue.equals(state.a) || !targetValue.equals(state.b)) { // init or target changed
                    state.a = initialValue
                    state.b = targetValue
                    // A new TargetBasedAnimation built from the new endpoints, together with
                    // state.c, replaces the previous one.
                    state.f =
                        TargetBasedAnimation(spec, state.c, initialValue, targetValue, null)
                    (state.`this$0`.b as SnapshotMutableStateImpl<Any?>).value = true
                    // On each rebuild the owning transition's state is set to true, g is cleared
                    // and h is set.
                    state.g = false
                    state.h = true
                }
                Unit
            }
            1 -> {
                val composer = b as ComposerImpl
                val changes = c as ChangeList
                val from = d as SlotReader
                val state = e as MovableContentStateReference
                // Each field swapped below is saved first and restored in a finally block,
                // innermost first, so the writer and composer get their prior values back even
                // when i0 throws.
                val writer = composer.N
                val old_changes = writer.b
                try {
                    writer.b = changes
                    val old_reader = composer.H
                    val old_intArray = composer.p
                    val old_providerUpdates = composer.w
                    // p and w stay null for the whole call and are restored afterwards.
                    composer.p = null
                    composer.w = null
                    try {
                        composer.H = from
                        val old_forParent = writer.e
                        try {
                            writer.e = false
                            // i0 runs with the writer's changes redirected to changes, the
                            // composer's reader set to from, and writer.e set to false.
                            composer.i0(state.a, state.g, state.b, true)
                        } finally {
                            writer.e = old_forParent
                        }
                    } finally {
                        composer.H = old_reader
                        composer.p = old_intArray
                        composer.w = old_providerUpdates
                    }
                } finally {
                    writer.b = old_changes
                }
                Unit
            }
            2 -> {
                val logger = b as DatadogCoreTracerLogger
                val message = c as String
                // Forwards the logger's b_3, the message, d and e to the static e and returns its
                // result.
                DatadogCoreTracerLogger.e(logger.b_3, message, d, e)
            }
            3 -> {
                val clip = b as (String) -> Unit
                val context = c as Context
                val uiState = d as BundleDetailsUiState
                val viewModel = e as BundleDetailsViewModel

                // Fills the share text with the bundle name and share link from the UI state.
                val referralLink = context.getString(
                    R.string.share_bundle_with_a_friend_share_link_text,
                    uiState.bundleName,
                    uiState.shareLink
                )

                clip(referralLink)

                // The view model is notified only after the text has been passed to clip.
                viewModel.onBundleShared()
                Unit
            }
            else -> {
                // When the URL is null nothing is clipped; the label may be null and is passed to
                // getString as it is.
                val bundleUrl = b as String?
                val clip = c as (String) -> Unit
                val context = d as Context
                val deepLinkLabel = e as String?

                if (bundleUrl != null) {
                    val clippedText = context.getString(
                        R.string.checkout_at_soltador,
                        deepLinkLabel,
                        bundleUrl
                    )
                    clip(clippedText)
                }

                Unit
            }
        }
    }
}
