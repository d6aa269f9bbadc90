/*
 * Parcelable state for map results, holding the query and a next-token flag.
 */
package se.soltador.app.screen.search.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapResultsModel(
    val query: String,
    val nextTokenIsValid: Boolean
) : Parcelable
