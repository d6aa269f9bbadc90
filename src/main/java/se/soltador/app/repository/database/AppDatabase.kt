package se.soltador.app.repository.database

import androidx.room.Database
import androidx.room.RoomDatabase

import se.soltador.app.repository.ads.Ad
import se.soltador.app.repository.ads.AdDao

/**
 * Changing the entity set or the `ad` columns requires raising this version, or schema validation
 * on open fails.
 */
@Database(entities = [Ad::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getAdDao(): AdDao

    companion object {
        /**
         * Starts null and nothing in this class assigns it, so callers must set it before reading
         * it.
         */
        var instance: AppDatabase? = null
    }
}
