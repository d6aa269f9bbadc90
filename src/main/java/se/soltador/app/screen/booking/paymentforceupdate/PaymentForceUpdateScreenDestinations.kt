/*
 * Navigation holder for the payment force-update screen; it adds nothing and only passes the
 * fragment manager and main view model to BaseScreenDestinations.
 */
package se.soltador.app.screen.booking.paymentforceupdate

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class PaymentForceUpdateScreenDestinations(
    fragmentManager: FragmentManager,
    mainViewModel: MainViewModel
) : BaseScreenDestinations(fragmentManager, mainViewModel)
