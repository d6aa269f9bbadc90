package se.soltador.app.common.model

import android.os.Parcelable

/**
 * Shared shape so one list can hold services and bundles by id and name.
 */
interface ServiceOrBundle: Parcelable {
    val id: Int
    val name: String
    val durationLabel: String?
    val description: String?
    val priceLabel: String?
    val originalPriceLabel: String?
}
