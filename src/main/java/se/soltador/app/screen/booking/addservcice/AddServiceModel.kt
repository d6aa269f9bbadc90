package se.soltador.app.screen.booking.addservcice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * With the default null ids, removeServiceIds does nothing.
 */
@Parcelize
data class AddServiceModel(val serviceIdsToUpdate: List<Int>? = null) : Parcelable
