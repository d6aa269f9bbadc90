/*
 * Room access to the Ad table: read every row, insert or replace by placeId, delete by placeId,
 * and a batch that runs all deletes before all inserts.
 */
package se.soltador.app.repository.ads

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface AdDao {

    /**
     * The transaction rolls the whole batch back on failure; because deletes run first, a placeId
     * in both lists ends up with its inserted row.
     */
    @Transaction
    fun replaceAds(
        toDelete: ArrayList<Ad>,
        toInsert: ArrayList<Ad>,
    ) {
        for (ad in toDelete) {
            deleteAdByPlaceId(ad.placeId)
        }
        for (ad in toInsert) {
            insertAd(ad)
        }
    }

    /**
     * Replaces the row of a placeId that already has one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAd(ad: Ad)

    @Query("SELECT * FROM Ad")
    fun getAllAds(): List<Ad>

    @Query("DELETE FROM Ad WHERE placeId = :placeId")
    fun deleteAdByPlaceId(placeId: Int)

}
