/*
 * Implementation of AppDatabase that Room drives when the database opens. The open delegate
 * creates the ad table and the master table on first creation, checks on every open that the
 * stored ad schema matches the expected columns, and starts invalidation tracking. The ad table is
 * the only table observed, cleared and described. There are no migrations or automatic migrations.
 * The AdDao is built lazily and shared by all callers.
 */
package se.soltador.app.repository.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

import se.soltador.app.repository.ads.AdDao
import se.soltador.app.repository.ads.AdDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AppDatabase_Impl : AppDatabase() {
    /**
     * The DAO is built once, on the first getAdDao call, and shares this database instance.
     */
    private val _adDao: Lazy<AdDao> = lazy {
        AdDao_Impl(this)
    }
    protected override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
                "d4e29880926e41f677cd900c58f2429a", "d5dda90674e68ddde7b47a6cd14628d2") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // place_id is the primary key, so each place holds at most one row, and all three
                // columns are non-null integers.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ad` (`place_id` INTEGER NOT NULL, `bid_id` INTEGER NOT NULL, `attribution_timestamp` INTEGER NOT NULL, PRIMARY KEY(`place_id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single master row with a fixed id, holding the
                // identity hash passed to the delegate above.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4e29880926e41f677cd900c58f2429a')")
            }

            // Only the ad table is dropped, and room_master_table is left in place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `ad`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Tracking starts on each open, so the tracker from createInvalidationTracker can
                // report writes to ad.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Full-text-search sync triggers are removed before any migration runs.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsAd: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The arguments are name, type, not-null, primary-key position and default value,
                // so place_id is key column 1 and the other columns use 0 for not part of the key.
                _columnsAd.put("place_id", TableInfo.Column("place_id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAd.put("bid_id", TableInfo.Column("bid_id", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAd.put("attribution_timestamp", TableInfo.Column("attribution_timestamp",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAd: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesAd: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAd: TableInfo = TableInfo("ad", _columnsAd, _foreignKeysAd, _indicesAd)
                // This reads the ad table as it actually exists in the opened database.
                val _existingAd: TableInfo = read(connection, "ad")
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message shows both the expected form and the found form.
                if (!_infoAd.equals(_existingAd)) {
                    return ValidationResult(false,
                            "ad(se.soltador.app.repository.ads.Ad).\n Expected:\n$_infoAd\n Found:\n$_existingAd")
                }
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // ad is the only table observed, and there are no shadow or view tables to map.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ad")
    }

    public override fun clearAllTables() {
        // This empties the ad table, which is the only table this database declares.
        super.performClear(false, "ad")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // The converters that AdDao requires are reported so Room can check that they were
        // supplied.
        _typeConvertersMap.put(AdDao::class, AdDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override
            fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, @JvmSuppressWildcards AutoMigrationSpec>):
            List<Migration> {
        // With schema version 1 there is nothing to auto-migrate, so this list and the spec set
        // above stay empty.
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Each call returns the same lazily created DAO.
     */
    public override fun getAdDao(): AdDao = _adDao.value
}
