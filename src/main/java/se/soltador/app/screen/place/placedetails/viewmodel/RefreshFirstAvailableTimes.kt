/*
 * Reruns the first-available-time request and, only if it returns true, rebuilds the list while
 * holding listLock.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

internal suspend fun PlaceDetailsViewModel.refreshFirstAvailableTimes() {
    if (!makeFirstAvailableTimeRequest()) return

    synchronized(listLock) {
        addSearchResultSection()
        updateListables()
    }
}
