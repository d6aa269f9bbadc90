/*
 * Supplies two callbacks for the bundle details fragment, chosen by index. One draws the screen
 * inside the app theme, and the other reacts to a login result. The drawing branch keeps a single
 * remembered bottom-sheet visibility flag across recompositions. It hands that flag, with the
 * fragment, to the themed screen content, so the sheet state survives redraws. The result branch
 * reads the login origin stored in the result bundle and goes on to checkout only when the login
 * was started to buy a bundle.
 */
package se.soltador.app.screen.placebundles

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.mutableStateOf
import app.dispatch.ScreenContentLambda
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.booking.checkout.CheckoutScreenStarter
import se.soltador.design.mp.components.theme.ProvideTheme

/**
 * Index 0: themed screen content of [PlaceBundleDetailsFragment].
 * Otherwise: login result listener that opens checkout when the login was started for buying a bundle.
 */
class PlaceBundleDetailsContentLambda(
    @JvmField val fragment: PlaceBundleDetailsFragment,
    @JvmField val index: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? =
        when (index) {
            0 -> {
                val composer = first as Composer
                val changed = second as Int
                // Runs the body only when the composer says this call must execute; otherwise the
                // else branch skips the whole group and the earlier output stays in place.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // remember { mutableStateOf(false) }
                    var stored = composer.rememberedValue()
                    // Composer.Empty means nothing is remembered in this slot yet, so the flag is
                    // created once as false (sheet hidden) and stored; later passes reuse that
                    // same state object.
                    if (stored === Composer.Empty) {
                        stored = mutableStateOf(false)
                        composer.updateRememberedValue(stored)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val storedBottomSheetVisibility = stored as MutableState<Boolean>
                    ProvideTheme(
                        false,
                        false,
                        ComposableLambdaKt.b(433392296, ScreenContentLambda(22, fragment, storedBottomSheetVisibility), composer),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val bundle = second as Bundle
                // A missing origin or any other origin type leaves the fragment as it is and opens
                // nothing.
                if (getParcelableCompat(bundle, "calledBy", LoginScreenStarter.LoginFlowOrigin::class.java)
                        is LoginScreenStarter.LoginFlowOrigin.BuyBundle
                ) {
                    CheckoutScreenStarter.start(fragment.parentFragmentManager)
                }
                Unit
            }
        }
}
