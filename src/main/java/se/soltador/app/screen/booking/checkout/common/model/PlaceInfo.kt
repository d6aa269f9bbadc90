/*
 * Holds booking-place details; @Parcelize makes it Parcelable so it can travel in a Bundle.
 */
package se.soltador.app.screen.booking.checkout.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.PartialAddress

/**
 * The generated Parcelable code requires every property type, including nested models, to be
 * parcelable.
 */
@Parcelize
data class PlaceInfo(
    val id: Int,
    val name: String,
    val companyInfoAnalytics: CompanyInfoAnalytics,
    val imageUrl: String?,
    val address: PartialAddress?,
    val shareUrl: String,
    val timeZone: String,
    val countryCode: String,
    val currency: String,
    val randomPerformerIsAnonymous: Boolean,
) : Parcelable
