/*
 * Parcelable arguments for the description screen: company name, body text, optional section title
 * and association data.
 */
package se.soltador.app.screen.place.description.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoDescriptionModel(
    val companyName: String,
    val content: String,
    val sectionTitle: String?,
    val associationInfo: AssociationInfo?
) : Parcelable
