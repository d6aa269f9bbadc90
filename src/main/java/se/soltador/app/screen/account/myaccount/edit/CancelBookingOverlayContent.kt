/*
 * Holds one of two button layouts as a composable lambda and exposes it as a plain (Composer, Int)
 * -> Unit, so it can be called directly with a composer. Which layout is drawn depends only on
 * which public constructor built the object. Both constructors pass the loading flag and the two
 * click callbacks through unchanged.
 */
package se.soltador.app.screen.account.myaccount.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.PrimaryButton

class CancelBookingOverlayContent private constructor(
    val classId: Int,
    val isLoading: Boolean,
    val onPositive: () -> Unit,
    val onNegative: () -> Unit,
) : (Composer, Int) -> Unit {

    /**
     * Sets classId to 1: a colored positive button and a primary negative button, which shows the
     * loader.
     */
    constructor(onPositive: () -> Unit, onNegative: () -> Unit, isLoading: Boolean) :
        this(1, isLoading, onPositive, onNegative)

    /**
     * Sets classId to 0, which draws CompleteProfileButtons; the trailing Int is not stored.
     */
    constructor(isLoading: Boolean, onPositive: () -> Unit, onNegative: () -> Unit, i: Int) :
        this(0, isLoading, onPositive, onNegative)

    private val content: @Composable () -> Unit = {
        when (classId) {
            0 -> CompleteProfileButtons(isLoading, onPositive, onNegative)
            else -> {
                ColoredButton(stringResource(R.string.cancel_booking_overlay_button_positive), ButtonSize.MEDIUM, onPositive)
                PrimaryButton(stringResource(R.string.cancel_booking_overlay_button_negative), ButtonSize.MEDIUM, onNegative, loading = isLoading)
            }
        }
    }

    // A @Composable () -> Unit is compiled to a (Composer, Int) -> Unit; this runs it in the caller's composer.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
