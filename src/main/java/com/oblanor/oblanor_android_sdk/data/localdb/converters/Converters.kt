/*
 * Room type converters that store model objects and lists as JSON text, using the shared Gson
 * instance in DatabaseHolder. Each writer has a matching reader. Room picks a pair by the declared
 * type of an entity field or DAO parameter. The JsonObject pair differs from the rest in how it
 * handles null and empty text.
 */
package com.oblanor.oblanor_android_sdk.data.localdb.converters

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Text
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import storage.DatabaseHolder
import com.google.gson.JsonObject
import java.lang.reflect.Type

class Converters {
    // The nullable entity fields are written with toJson, so a null one is stored as the text
    // "null" and reads back as null.
    @TypeConverter
    fun fromStringToSendOptions(value: String?): SendOptions? {
        return value?.let { DatabaseHolder.gson.fromJson(it, SendOptions::class.java) }
    }

    @TypeConverter
    fun fromSendOptionsToString(sendOptions: SendOptions?): String? {
        return DatabaseHolder.gson.toJson(sendOptions)
    }

    @TypeConverter
    fun fromStringToText(value: String): Text {
        return DatabaseHolder.gson.fromJson(value, Text::class.java)
    }

    @TypeConverter
    fun fromTextToString(text: Text): String? {
        return DatabaseHolder.gson.toJson(text)
    }

    @TypeConverter
    fun fromStringToThemeCustom(value: String?): ThemeCustom? {
        return value?.let { DatabaseHolder.gson.fromJson(it, ThemeCustom::class.java) }
    }

    @TypeConverter
    fun fromThemeCustomToString(themeCustom: ThemeCustom?): String? {
        return DatabaseHolder.gson.toJson(themeCustom)
    }

    @TypeConverter
    fun fromIntListToString(intList: List<Int>?): String? {
        return DatabaseHolder.gson.toJson(intList)
    }

    @TypeConverter
    fun fromStringToIntList(value: String?): List<Int?>? {
        // The anonymous TypeToken subclass keeps Int as the element type at runtime, so Gson
        // parses each element as an integer. For example, a stored [1,2] reads back as [1, 2],
        // while 1.5 makes Gson throw.
        val listType: Type = object : TypeToken<ArrayList<Int?>?>() {}.type
        return DatabaseHolder.gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromStringListToString(list: List<String>?): String? {
        return DatabaseHolder.gson.toJson(list)
    }

    @TypeConverter
    fun fromStringToStringList(value: String?): List<String> {
        val listType: Type = object : TypeToken<ArrayList<String?>?>() {}.type
        return DatabaseHolder.gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromObjectListToString(objectList: List<Any>?): String? {
        return DatabaseHolder.gson.toJson(objectList)
    }

    @TypeConverter
    fun fromStringToObjectList(value: String?): List<Any?>? {
        // With element type Any and Gson's default settings, objects become maps and every number
        // becomes a Double. For example, [1,{"a":2}] reads back as [1.0, {a=2.0}].
        val listType: Type = object : TypeToken<ArrayList<Any?>?>() {}.type
        return DatabaseHolder.gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromStreamPropertiesToString(streamProperties: StreamProperties?): String? {
        return DatabaseHolder.gson.toJson(streamProperties)
    }

    @TypeConverter
    fun fromStringToStreamProperties(value: String?): StreamProperties? {
        return value?.let { DatabaseHolder.gson.fromJson(it, StreamProperties::class.java) }
    }

    @TypeConverter
    fun jsonToTargetModel(data: String?): List<TargetModel>? {
        // The TypeToken keeps TargetModel as the element type, so elements are built as
        // TargetModel objects rather than generic maps.
        val listType: Type = object : TypeToken<ArrayList<TargetModel?>?>() {}.type
        // A null list is stored as the text "null", which reads back as null.
        return data?.let { DatabaseHolder.gson.fromJson(it, listType) }
    }

    @TypeConverter
    fun targetModelToString(targetModel: List<TargetModel>?): String? = DatabaseHolder.gson.toJson(targetModel)

    @TypeConverter
    fun jsonToDateLogic(data: String?): DateModel? {
        // A null date is stored as the text "null", which reads back as null.
        return data?.let { DatabaseHolder.gson.fromJson(it, DateModel::class.java) }
    }

    @TypeConverter
    fun dateLogicToString(dateModel: DateModel?): String? {
        return DatabaseHolder.gson.toJson(dateModel)
    }

    @TypeConverter
    fun jsonToHourModel(data: String?): ClockModel? {
        return data?.let { DatabaseHolder.gson.fromJson(data, ClockModel::class.java)  }
    }

    @TypeConverter
    fun hourModelToString(clock: ClockModel?): String {
        // The return type is non-null, and toJson(null) yields the text "null". So a null clock is
        // never stored as SQL null, and it still reads back as null through jsonToHourModel.
        return DatabaseHolder.gson.toJson(clock)
    }

    @TypeConverter
    fun fromStringToJsonObject(value: String?): JsonObject? {
        // Empty text and the text "null" both count as absent, so Gson only sees real content.
        // That content must be a JSON object; an array such as [1] makes the call throw.
        return if (value.isNullOrEmpty() || value.equals("null")) null else
            DatabaseHolder.gson.fromJson(value, JsonObject::class.java)
    }

    @TypeConverter
    fun fromJsonObjectToString(jsonObject: JsonObject?): String? {
        // A null object returns null here, so the column gets SQL null rather than the text "null"
        // that the other writers store.
        return jsonObject?.let { DatabaseHolder.gson.toJson(it) }
    }
}
