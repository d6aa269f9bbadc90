package se.soltador.app.screen.place.details.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

/**
 * Represents a bundle that can be displayed in the UI.
 */
@Parcelize
data class BundleInfo(
        val id: Int,
        val title: String,
        val description: String?,
        val serviceName: String,
        val priceLabel: String,
        val originalPriceLabel: String?,
        val size: Int,
        val serviceDuration: String?,
        val validMonths: Int,
        val employees: ArrayList<EmployeeDisplayInfo>
): Parcelable
