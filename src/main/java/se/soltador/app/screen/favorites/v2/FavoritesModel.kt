/*
 * Parcelable holder for whether favorites were opened in a modal.
 */
package se.soltador.app.screen.favorites.v2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoritesModel(val openedInModal: Boolean = false) : Parcelable
