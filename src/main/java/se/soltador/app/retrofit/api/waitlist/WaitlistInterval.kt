/*
 * Parcelable time span; start and end can each be null, and no ordering is enforced.
 */
package se.soltador.app.retrofit.api.waitlist

import android.os.Parcelable
import androidx.annotation.Keep
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WaitlistInterval(
    val start: OffsetDateTime?,
    val end: OffsetDateTime?
) : Parcelable
