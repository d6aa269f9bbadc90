package se.soltador.app.common.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Shared shape so one list can hold services and bundles by id and name. The server sends no type
 * field, so Jackson tells them apart by their fields.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes(JsonSubTypes.Type(Service::class), JsonSubTypes.Type(Bundle::class))
interface ServiceOrBundle: Parcelable {
    val id: Int
    val name: String
    val durationLabel: String?
    val description: String?
    val priceLabel: String?
    val originalPriceLabel: String?
}
