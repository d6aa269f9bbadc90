/*
 * Defines the actions that can open a login prompt on the place screen. Each one carries the id of
 * its target, and all are Parcelable so they can be written into a Bundle.
 */
package se.soltador.app.screen.place.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PlaceLoginInitiator : Parcelable {

    @Parcelize
    data class BookService(val id: Int) : PlaceLoginInitiator

    @Parcelize
    data class BookEmployee(val id: Int) : PlaceLoginInitiator

    /**
     * Slots are identified by a String. Services, employees and bundles use Int ids.
     */
    @Parcelize
    data class BookSlot(val id: String) : PlaceLoginInitiator

    @Parcelize
    data class BuyBundle(val id: Int) : PlaceLoginInitiator

    @Parcelize
    data object AddToFavorites : PlaceLoginInitiator
}
