/*
 * Gives Room the open helper for a two-table SQLite store and one shared DAO over it.
 * createOpenHelper feeds a version-1 delegate into the configured helper factory. The delegate
 * creates both tables when the file is new and drops them on request. On each open it starts the
 * invalidation tracker, which watches the same two table names that clearAllTables empties.
 */
package com.oblanor.oblanor_android_sdk.data.localdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The Room implementation of [DeploymentDatabase] (what Room's compiler writes for it): the two
 * tables that DeploymentDao_Impl reads and writes, and the DAO itself.
 */
internal class DeploymentDatabase_Impl : DeploymentDatabase() {

    /**
     * lazy builds the DAO on the first deploymentDao call and returns that same instance
     * afterwards, including to other threads.
     */
    private val dao: DeploymentDao by lazy { DeploymentDao_Impl(this) }

    @Deprecated("Room's SupportSQLite open path")
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 1 is the schema version; the two trailing literals are the identity hash and the legacy
        // hash that are checked against what the file stores.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // IF NOT EXISTS makes a repeated run harmless. Rows are keyed by localId; seven
                // other columns are NOT NULL, and the rest may hold null.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `form_rules_entity` (`localId` TEXT NOT NULL, `rule_id` TEXT NOT NULL, " +
                        "`form_key` TEXT NOT NULL, `percentage` TEXT, `trigger` TEXT NOT NULL, `session` INTEGER NOT NULL, " +
                        "`target` TEXT, `date` TEXT, `clock` TEXT, `isWebView` INTEGER, `dateTimeRuleAdded` TEXT NOT NULL, " +
                        "`shownTimestamp` TEXT, `events` TEXT NOT NULL, `domain` TEXT NOT NULL, PRIMARY KEY(`localId`))"
                )
                // Keyed by localID, spelt with a capital D unlike the rules table; apart from the
                // key, only dateTimeFormAdded is NOT NULL.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `form_entity` (`localID` TEXT NOT NULL, `blockRules` TEXT, `blocks` TEXT, " +
                        "`cip` TEXT, `errors` TEXT, `host` TEXT, `layout` TEXT, `pageMap` TEXT, `streamProperties` TEXT, " +
                        "`requiredMap` TEXT, `sendOptions` TEXT, `surveyKey` TEXT, `text` TEXT, `theme` TEXT, " +
                        "`themeCustom` TEXT, `dateTimeFormAdded` TEXT NOT NULL, PRIMARY KEY(`localID`))"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `form_rules_entity`")
                db.execSQL("DROP TABLE IF EXISTS `form_entity`")
            }

            // Nothing runs on first creation beyond the table statements above.
            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Hooks the invalidation tracker to the opened database, so that changes to the
                // tracked tables reach observers.
                internalInitInvalidationTracker(db)
            }

            // Reports the schema as valid on every open without inspecting the tables.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, "oblanor_deployment_v1", "oblanor_deployment_v1")
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        // Throws NullPointerException if the configuration carries no open-helper factory.
        return config.sqliteOpenHelperFactory!!.create(configuration)
    }

    /**
     * The empty maps mean no shadow tables and no views; the tracked names match the two created
     * tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "form_rules_entity", "form_entity")

    override fun clearAllTables() {
        // false tells Room the schema has no foreign keys, which matches the CREATE statements.
        performClear(false, "form_rules_entity", "form_entity")
    }

    override fun deploymentDao(): DeploymentDao = dao
}
