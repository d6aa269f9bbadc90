/*
 * Parcelable snapshot of a bundle to apply to one service: its id, the covered service's id and
 * name, and usage counts.
 */
package se.soltador.app.screen.booking.v2.common.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class BundleToApplyInfo(
    val id: Int,
    val serviceId: Int,
    val serviceName: String,
    val currentUsageCount: Int,
    val maxUsages: Int
): Parcelable
