/*
 * Parcelable bundle of a place's optional association list and its company-info analytics data.
 */
package se.soltador.app.screen.place.description.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.Association
import se.soltador.app.common.model.CompanyInfoAnalytics

@Parcelize
data class AssociationInfo(
	val associations: List<Association>?,
	val companyInfoAnalytics: CompanyInfoAnalytics
) : Parcelable
