/*
 * Re-runs the view model's requests when the connection returns, but only if a slot request is
 * pending.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.manager.connection.ConnectionMonitorListener

class PlaceDetailsNetworkListener(private val viewModel: PlaceDetailsViewModel) :
    ConnectionMonitorListener() {
    override fun onConnectionRestored() {
        if (viewModel.isSlotRequestPending) {
            // Cleared before retrying so that a later restore does not run the requests again.
            viewModel.isSlotRequestPending = false
            viewModel.makeRequests()
        }
    }
}
