/*
 * Parcelable display data for a service bundle. Prices are preformatted labels. The original
 * price, description and service duration may be null.
 */
package se.soltador.app.screen.place.placedetails.adapter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BundleInfo(
    val id: Int,
    val title: String,
    val description: String?,
    val priceLabel: String,
    val originalPriceLabel: String?,
    val size: Int,
    val serviceDuration: String?,
    val validMonths: Int,
    val employees: ArrayList<EmployeeDisplayInfo>
) : Parcelable
