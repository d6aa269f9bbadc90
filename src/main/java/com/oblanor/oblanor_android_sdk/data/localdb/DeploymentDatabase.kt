/*
 * Room database holding the forms and rules tables at schema version 1, without exporting the
 * schema. Converters turns the non-column field types into text, and deploymentDao gives access to
 * the queries.
 */
package com.oblanor.oblanor_android_sdk.data.localdb

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.oblanor.oblanor_android_sdk.data.localdb.converters.Converters
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity

@Database(entities = [FormEntity::class, FormRulesEntity::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
internal abstract class DeploymentDatabase : RoomDatabase() {
    abstract fun deploymentDao(): DeploymentDao
}
