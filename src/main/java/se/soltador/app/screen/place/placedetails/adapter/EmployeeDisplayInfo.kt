/*
 * Parcelable display data for one employee. The job title and image URL may be null.
 */
package se.soltador.app.screen.place.placedetails.adapter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class EmployeeDisplayInfo(
    val name: String,
    val jobTitle: String?,
    val imageUrl: String?
) : Parcelable
