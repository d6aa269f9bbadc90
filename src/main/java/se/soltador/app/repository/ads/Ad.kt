/*
 * One Room table row per placeId, holding a bidId and its attribution time in epoch milliseconds.
 */
package se.soltador.app.repository.ads

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Ad(
    @ColumnInfo @PrimaryKey val placeId: Int,
    @ColumnInfo val bidId: Int,
    @ColumnInfo val attributionTimestamp: Long,
)
