/*
 * Room database with the single ad table, opened once per process; getInstance checks the volatile
 * field, then checks again inside the lock, so concurrent first calls build only one database.
 */
package se.soltador.app.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import se.soltador.app.repository.ads.Ad
import se.soltador.app.repository.ads.AdDao

@Database(entities = [Ad::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getAdDao(): AdDao

    companion object {
        @Volatile
        var instance: AppDatabase? = null

        /**
         * The one database of the app, opened on the first call.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Building from the application context keeps the stored singleton from holding on
                // to whichever Activity or Service made the first call.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .build()
                    .also { instance = it }
            }
    }
}
