/*
 * Holds a capacity status and a count, made Parcelable by @Parcelize so it can be put in a Bundle.
 */
package se.soltador.app.screen.common.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SlotCapacityInfo(
    val capacityStatus: CapacityStatus,
    val capacity: Int,
) : Parcelable
