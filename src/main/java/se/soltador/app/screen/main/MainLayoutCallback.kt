/*
 * Animates the menu bar or sets the system-bar style, depending on the mode given at construction.
 * Modes 0 and 1 take the MainFragment as target and its binding as payload. Mode 0 slides
 * composeView and shadowView down out of view and mode 1 slides them back up, and both use the
 * fragment's isConnectionLostShown flag to avoid repeating an animation. Any other mode takes a
 * MainViewModel and a NavDestination and sets the bar style and systemBarsColorState, which
 * MainWindowInsetsListener reads.
 */
package se.soltador.app.screen.main

import android.view.View
import androidx.navigation.NavDestination
import se.soltador.app.databinding.FragmentMainBinding
import se.soltador.app.extensions.createTranslationYAnimator
import se.soltador.app.extensions.measureAndGetHeight
import se.soltador.app.prod.R

/**
 * Represents a callback class for the main layout.
 */
class MainLayoutCallback(
    private val visible: Boolean,
    private val target: Any,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        when (mode) {
            0 -> {
                target as MainFragment
                item as FragmentMainBinding
                with(item) {
                    // Hiding runs when the bar is asked to be invisible or the flag says it is
                    // shown. With visible true and the flag false, nothing animates.
                    if (!visible || target.isConnectionLostShown) {
                        target.isConnectionLostShown = false

                        // bottomSystemBarInset is added to both deltas. With height 56,
                        // bottomSystemBarInset 24 and shadow_height 4: compose delta 80, shadow delta
                        // 80 + 4 + 24 = 108.
                        val composeViewDelta = composeView.measureAndGetHeight() + target.bottomSystemBarInset
                        val shadowViewDelta =
                            composeViewDelta + (target.resources.getDimensionPixelSize(R.dimen.shadow_height)
                                .toFloat() + target.bottomSystemBarInset)

                        // Both views move from 0 down by their deltas. Their visibility is left
                        // unchanged.
                        target.playMenuBarAnimation(
                            createTranslationYAnimator(composeView, 0f, composeViewDelta),
                            createTranslationYAnimator(shadowView, 0f, shadowViewDelta)
                        )
                    }
                }
                return Unit
            }

            1 -> {
                target as MainFragment
                item as FragmentMainBinding
                with(item) {
                    // When visible is requested and the bar is already shown, nothing replays.
                    if (visible && target.isConnectionLostShown) return@with

                    target.isConnectionLostShown = true

                    // Only this branch sets the views visible, before they slide in.
                    composeView.visibility = View.VISIBLE
                    shadowView.visibility = View.VISIBLE

                    val composeViewDelta = composeView.measureAndGetHeight() + target.bottomSystemBarInset
                    val shadowViewDelta =
                        composeViewDelta + (target.resources.getDimensionPixelSize(R.dimen.shadow_height)
                            .toFloat() + target.bottomSystemBarInset)

                    // This is the reverse of hiding: each view moves from its delta back to 0.
                    target.playMenuBarAnimation(
                        createTranslationYAnimator(composeView, composeViewDelta, 0f),
                        createTranslationYAnimator(shadowView, shadowViewDelta, 0f)
                    )
                }
                return Unit
            }

            else -> {
                target as MainViewModel
                item as NavDestination
                // Only the "welcome" route is treated specially.
                val isWelcomeScreen = item.route == "welcome"
                when {
                    // The welcome bar style applies only on the welcome route with visible false.
                    // Every other case gets the default style.
                    isWelcomeScreen && !visible -> target.setWelcomeBarsStyle()
                    else -> target.setDefaultBarsStyle()
                }
                when {
                    // Welcome with visible gives LIGHT, welcome without visible gives LIGHT_DARK,
                    // and any other route resets the color.
                    isWelcomeScreen && visible ->
                        target.systemBarsColorState.value = MainViewModel.SystemBarsColor.LIGHT
                    isWelcomeScreen ->
                        target.systemBarsColorState.value = MainViewModel.SystemBarsColor.LIGHT_DARK
                    else -> target.resetSystemBarsColor()
                }
                return Unit
            }
        }
    }
}
