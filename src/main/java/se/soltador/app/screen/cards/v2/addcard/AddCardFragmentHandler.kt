/*
 * Acts as a string callback for AddCardFragment whose behaviour is fixed by an integer given at
 * construction.
 */
package se.soltador.app.screen.cards.v2.addcard

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.booking.checkout.CheckoutActionLambda
import se.soltador.design.mp.components.SnackbarData

class AddCardFragmentHandler(
    private val fragment: AddCardFragment,
    private val errorOrCardId: Int,
) : (String) -> Unit {
    override fun invoke(string: String) {
        // Zero shows the string as a snackbar; any other value runs CheckoutActionLambda with it
        // once the fragment is resumed.
        when (errorOrCardId) {
            0 -> {
                fragment.mainViewModel.updateSnackbarData(SnackbarData(string))
            }
            else -> fragment.launchWhenLifecycleResumed {
                CheckoutActionLambda(20, fragment, string).invoke()
            }
        }
    }
}
