/*
 * Wraps BookingsViewModel.onBannerClick as a function object, passing each clicked BannerData
 * straight to the view model.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

import se.soltador.app.manager.amplitude.BannerData

internal class BannerClickAction(private val viewModel: BookingsViewModel) : (BannerData) -> Unit {
    override fun invoke(p1: BannerData) {
        viewModel.onBannerClick(p1)
    }
}
