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
import di.DatabaseModule
import json.JsonMap
import java.lang.reflect.Type

/**
 * Room converters for the entities' non-primitive columns, all using the shared gson in
 * DatabaseModule. Each to/from pair must round-trip the same JSON shape.
 */
class Converters {
    @TypeConverter
    fun fromStringToSendOptions(value: String): SendOptions {
        return DatabaseModule.gson.fromJson(value, SendOptions::class.java)
    }

    @TypeConverter
    fun fromSendOptionsToString(sendOptions: SendOptions): String? {
        return DatabaseModule.gson.toJson(sendOptions)
    }

    @TypeConverter
    fun fromStringToText(value: String): Text {
        return DatabaseModule.gson.fromJson(value, Text::class.java)
    }

    @TypeConverter
    fun fromTextToString(text: Text): String? {
        return DatabaseModule.gson.toJson(text)
    }

    @TypeConverter
    fun fromStringToThemeCustom(value: String?): ThemeCustom? {
        // Reading back the text "null" through fromJson also gives null.
        return value?.let { DatabaseModule.gson.fromJson(it, ThemeCustom::class.java) }
    }

    @TypeConverter
    fun fromThemeCustomToString(themeCustom: ThemeCustom?): String? {
        // gson.toJson(null) yields the text "null", not SQL NULL, so a missing theme is stored as
        // that string.
        return DatabaseModule.gson.toJson(themeCustom)
    }

    @TypeConverter
    fun fromIntListToString(intList: List<Int>): String? {
        return DatabaseModule.gson.toJson(intList)
    }

    @TypeConverter
    fun fromStringToIntList(value: String?): List<Int?> {
        // The anonymous TypeToken keeps the element type that erasure would otherwise lose.
        val listType: Type = object : TypeToken<ArrayList<Int?>?>() {}.type
        return DatabaseModule.gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromStringListToString(list: List<String>?): String? {
        return DatabaseModule.gson.toJson(list)
    }

    @TypeConverter
    fun fromStringToStringList(value: String?): List<String> {
        val listType: Type = object : TypeToken<ArrayList<String?>?>() {}.type
        return DatabaseModule.gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromObjectListToString(objectList: List<Any>): String? {
        return DatabaseModule.gson.toJson(objectList)
    }

    @TypeConverter
    fun fromStringToObjectList(value: String?): List<Any?> {
        // With only Any as the element type, gson decodes numbers as Double and JSON objects as
        // maps.
        val listType: Type = object : TypeToken<ArrayList<Any?>?>() {}.type
        return DatabaseModule.gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromStreamPropertiesToString(streamProperties: StreamProperties): String? {
        return DatabaseModule.gson.toJson(streamProperties)
    }

    @TypeConverter
    fun fromStringToStreamProperties(value: String): StreamProperties {
        return DatabaseModule.gson.fromJson(value, StreamProperties::class.java)
    }

    @TypeConverter
    fun jsonToTargetModel(data: String): List<TargetModel> {
        val listType: Type = object : TypeToken<ArrayList<TargetModel?>?>() {}.type
        return DatabaseModule.gson.fromJson(data, listType)
    }

    @TypeConverter
    fun targetModelToString(targetModel: List<TargetModel>?): String? = DatabaseModule.gson.toJson(targetModel)

    @TypeConverter
    fun jsonToDateLogic(data: String): DateModel {
        return DatabaseModule.gson.fromJson(data, DateModel::class.java)
    }

    @TypeConverter
    fun dateLogicToString(dateModel: DateModel?): String? {
        return DatabaseModule.gson.toJson(dateModel)
    }

    @TypeConverter
    fun jsonToHourModel(data: String?): ClockModel? {
        return data?.let { DatabaseModule.gson.fromJson(data, ClockModel::class.java)  }
    }

    @TypeConverter
    fun hourModelToString(clock: ClockModel?): String {
        // A null clock is written as the text "null", which jsonToHourModel reads back as null.
        return DatabaseModule.gson.toJson(clock)
    }

    @TypeConverter
    fun fromStringToJsonObject(value: String?): JsonMap? {
        // Treats SQL NULL, the empty string and the literal "null" alike, covering what
        // toJson(null) may have stored.
        return if (value.isNullOrEmpty() || value.equals("null")) null else
            DatabaseModule.gson.fromJson(value, JsonMap::class.java)
    }

    @TypeConverter
    fun fromJsonObjectToString(jsonObject: JsonMap?): String? {
        // Unlike most writers here, a null map is stored as SQL NULL rather than the text "null".
        return jsonObject?.let { DatabaseModule.gson.toJson(it) }
    }
}
