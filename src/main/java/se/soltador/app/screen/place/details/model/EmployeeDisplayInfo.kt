package se.soltador.app.screen.place.details.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import se.soltador.design.model.RatingInfo

/**
 * Represents an employee that can be displayed in the UI for a Bundle etc
 */
@Parcelize
data class EmployeeDisplayInfo(
        val id: Int,
        val name: String,
        val jobTitle: String?,
        val imageUrl: String?,
        val ratingInfo: RatingInfo?
): Parcelable
