package com.oblanor.oblanor_android_sdk.data.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeReader
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel

import java.lang.reflect.Type

/**
 * - Class the deserialize (and modify) the given deployment rules json
 */
class DeploymentResponseDeserializer : JsonDeserializer<DeploymentModel> {

    /**
     * - We need to check the clock and date key values if they are arrays
     * - We need to check is session value an integer or not
     * ~ If the clock or date value is an array or the session value is not an integer, we delete that key with its value.
     */
    private fun modifiedDeploymentObject(deploymentArray: JsonArray): JsonArray {
        // Input objects are edited in place and the same instances are collected here, so the
        // incoming array is changed as well.
        val modifiedDeploymentArray = JsonArray()
        // Each element must be a JSON object, otherwise asJsonObject throws.
        deploymentArray.map { deploymentObject ->
            val currentParsedDeploymentObjectDynamic = deploymentObject.asJsonObject

            // Clock value
            val clockValue = currentParsedDeploymentObjectDynamic["clock"]
            // "clock" must be present: a missing key gives null and this call throws.
            if (clockValue.isJsonArray) {
                currentParsedDeploymentObjectDynamic.remove("clock")
            }

            // Date value
            val dateValue = currentParsedDeploymentObjectDynamic["date"]
            // "date" must be present for the same reason as "clock".
            if (dateValue.isJsonArray) {
                currentParsedDeploymentObjectDynamic.remove("date")
            }

            // Session Value
            val sessionValue = try { currentParsedDeploymentObjectDynamic.get("session").asInt } catch (e: Exception) { null }
            if (sessionValue == null) {
                currentParsedDeploymentObjectDynamic.remove("session")
            }
            modifiedDeploymentArray.add(currentParsedDeploymentObjectDynamic)
        }
        return modifiedDeploymentArray
    }

    /**
     * - modified the deployment JSON object: [modifiedDeploymentObject]
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DeploymentModel {
        // A null element throws here; an element that is not an object throws from asJsonObject.
        val initialJsonObject = json?.asJsonObject ?: throw NullPointerException("Empty json response.")
        // A missing "deployment" key throws; its value must be an array.
        val deploymentArray: JsonArray = json.asJsonObject["deployment"].asJsonArray

        // Modify deployment array and reassign it to initialJsonObject
        initialJsonObject.remove("deployment")
        initialJsonObject.add("deployment", modifiedDeploymentObject(deploymentArray))

        // A fresh Gson is used rather than context, so this deserializer is not called again for
        // DeploymentModel.
        return Gson().fromJson(JsonTreeReader(initialJsonObject), DeploymentModel::class.java)
    }
}
