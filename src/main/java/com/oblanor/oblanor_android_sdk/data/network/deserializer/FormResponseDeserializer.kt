/*
 * Reshapes a form JSON response and maps it to a FormResponseEvent. deserialize passes the raw
 * object to modifiedFormJsonObject, which edits it in place: it drops keys of the wrong shape and
 * rewrites force_customer, notify and template_id. The two getter helpers turn nested objects into
 * ForceCustomer and NotifyObject. The edited tree is read into FormModel by a plain Gson. A
 * NullPointerException thrown during this work sends control to a check of the response's code and
 * message. A JsonParseException becomes FormResponseEvent.Error.
 */
package com.oblanor.oblanor_android_sdk.data.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.internal.bind.JsonTreeReader
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.FormModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ForceCustomer
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.NotifyObject

import java.lang.reflect.Type

import storage.DatabaseHolder

import extensions.toJsonElement

/**
 * - Class the deserialize (and modify) the given form json to a JSON element tree [JsonTreeReader].
 */
class FormResponseDeserializer : JsonDeserializer<FormResponseEvent> {

    /**
     * 2nd Step
     * - Inside this method we map the new values to the correct objects, given from ForceCustomer data class.
     */
    private fun getForceCustomerValues(sendOptionsObject: JsonObject?): ForceCustomer? = sendOptionsObject
        ?.get("force_customer")?.asJsonObject
        ?.let {
            // A missing label or value key makes the read below fail with a NullPointerException,
            // which deserialize turns into its not-found check.
            val value = it["value"].asString
            // Arguments are positional: label first, then value.
            ForceCustomer(it["label"].asString, value)
        }

    /**
     * 2nd Step
     * - Inside this method we map the new values to the correct objects, given from NotifyObject data class.
     */
    private fun getNotifyObjectValues(propertiesObject: JsonObject?): NotifyObject? = propertiesObject
        ?.get("notify")?.asJsonObject
        ?.let { obj ->
            NotifyObject(
                reply_to = if (obj.keySet().contains("reply_to")) obj["reply_to"].asString else null,
                message = if (obj.keySet().contains("message")) obj["message"].asString else null,
                add_feedback = if (obj.keySet().contains("add_feedback")) obj["add_feedback"].asBoolean else null,
                send = if (obj.keySet().contains("send")) obj["send"].asBoolean else null,
                subject = if (obj.keySet().contains("subject")) obj["subject"].asString else null
            )
        }

    /**
     * 1st Step
     * - Inside this method, we run the checks and modify the values given from the response of endpoint.
     */
    private fun modifiedFormJsonObject(formJsonObject: JsonObject): JsonObject {

        // -------------------------------------------------
        //  ~~~~~~~~~~~~ Themes & blocks ~~~~~~~~~~~~
        // -------------------------------------------------

        // Check values of themes custom
        (formJsonObject["themeCustom"])
            .let { themeCustom -> themeCustom == null || themeCustom is JsonArray }
            .also { isNotTheTypeOfClass ->
                if (isNotTheTypeOfClass) {
                    // Only a missing or array-typed themeCustom is dropped, e.g. "themeCustom": []
                    // is removed while an object is kept.
                    formJsonObject.remove("themeCustom")
                }
            }

        // Check values of blocks array
        (formJsonObject["blocks"].isJsonArray)
            .also { isNotTheTypeOfClass ->
                if (isNotTheTypeOfClass) {
                    // The element is read without a null check, so a response with no blocks key
                    // throws a NullPointerException here and ends in deserialize's not-found
                    // branch.
                    formJsonObject.remove("blocks")
                }
            }

        // -------------------------------------------------
        //  ~~~~~~~~~~~~ Survey rules ~~~~~~~~~~~~
        // -------------------------------------------------
        (formJsonObject["surveyRules"])
            .isJsonObject
            .also { isNotTheTypeOfClass ->
                if (isNotTheTypeOfClass) {
                    // The key is removed when it holds a JSON object; a missing surveyRules key
                    // throws a NullPointerException, as blocks does.
                    formJsonObject.remove("surveyRules")
                }
            }

        // -------------------------------------------------
        //  ~~~~~~~~~~~~ SendOptions ~~~~~~~~~~~~
        // -------------------------------------------------

        // forceCustomer
        ((formJsonObject["sendOptions"]).asJsonObject["force_customer"]).let { forceCustomerObj ->
            // Force customer object
            if (forceCustomerObj != null && forceCustomerObj.isJsonObject) {
                // Serializing through the ForceCustomer data class keeps only the label and value
                // passed to it, and drops any other keys in the original object.
                val forceCustomerToJsonString = DatabaseHolder.gson.toJson(
                    getForceCustomerValues(sendOptionsObject = (formJsonObject["sendOptions"]).asJsonObject)
                )
                (formJsonObject["sendOptions"]).asJsonObject.also { sendOptionsObject ->
                    sendOptionsObject.remove("force_customer")
                    // The old key is removed first, so sendOptions ends up holding only
                    // forceCustomerObject, e.g. {"force_customer":{...}} becomes
                    // {"forceCustomerObject":{...}}.
                    sendOptionsObject.add("forceCustomerObject", forceCustomerToJsonString.toJsonElement().asJsonObject)
                }
            }
        }

        // -------------------------------------------------
        //  ~~~~~~~~~~~~ Properties ~~~~~~~~~~~~
        // -------------------------------------------------

        // notify
        ((formJsonObject["properties"]).asJsonObject["notify"]).let { notifyObj ->
            if (notifyObj != null && notifyObj.isJsonObject) {
                // Set new object to the formJsonObject
                val notifyObjectToJsonString = DatabaseHolder.gson.toJson(
                    getNotifyObjectValues(propertiesObject = (formJsonObject["properties"]).asJsonObject)
                )
                (formJsonObject["properties"]).asJsonObject.also { propertiesObject ->
                    propertiesObject.remove("notify")
                    // Keys missing from notify were set to null in NotifyObject before this round
                    // trip, so only the five listed fields can reach notifyObject.
                    propertiesObject.add("notifyObject", notifyObjectToJsonString.toJsonElement().asJsonObject)
                }
            }
        }

        // slide_props
        ((formJsonObject["properties"]).asJsonObject["slider_props"])
            .let { sliderPropsObject -> sliderPropsObject.isJsonArray }
            .also { isNotTheTypeOfClass ->
                if (isNotTheTypeOfClass) {
                    (formJsonObject["properties"]).asJsonObject.remove("slider_props")
                }
            }

        // -------------------------------------------------
        //  ~~~~~~~~~~~~ Advanced ~~~~~~~~~~~~
        // -------------------------------------------------
        val advancedObject = ((formJsonObject["properties"]).asJsonObject["advanced"]).asJsonObject
        // asInt also parses numeric strings, so 42 and "42" both give 42; a value such as "abc",
        // or a missing key, gives null.
        val templateId = try {
            advancedObject.get("template_id").asInt
        } catch (e: Exception) { null }
        // Removing the key before adding it back replaces the original value instead of keeping
        // both.
        advancedObject.remove("template_id")
        // The string form is used, so 42 becomes "42" and a null templateId becomes "null" before
        // conversion.
        advancedObject.add("template_id", templateId.toString().toJsonElement())

        // -------------------------------------------------
        //  ~~~~~~~~~~~~ BlockRules ~~~~~~~~~~~~
        // -------------------------------------------------
        (formJsonObject["blockRules"]).isNotTypeOfArrayClass().also { isNotTheTypeOfClass ->
            if (isNotTheTypeOfClass) {
                // The check is true only for a JSON array, so any other blockRules value is kept.
                formJsonObject.remove("blockRules")
            }
        }
        // The same object that was passed in is returned after editing, so deserialize's
        // initialJsonObject also holds these changes.
        return formJsonObject
    }

    /**
     * Only a NullPointerException or a JsonParseException from the edit and mapping steps becomes
     * an event; other exceptions, such as asJsonObject on a non-object, leave this method.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FormResponseEvent {
        // This check is outside the try, so a null input is thrown to the caller instead of
        // becoming FormDoesNotExist.
        val initialJsonObject = json?.asJsonObject ?: throw NullPointerException("Empty json response.")

        return try {
            // Any key that is absent from the response surfaces here as a NullPointerException
            // from the edit steps.
            val jsonTreeReaderFinal = modifiedFormJsonObject(initialJsonObject)
            // The mapping reads the renamed keys forceCustomerObject and notifyObject, not the
            // originals.
            val modelValue: FormModel = Gson().fromJson(JsonTreeReader(jsonTreeReaderFinal), FormModel::class.java)
            FormResponseEvent.FormExists(formModel = modelValue)
        } catch (e: NullPointerException) {
            // Both code and message must be readable as strings to reach FormDoesNotExist; this
            // lets an error payload that has neither blocks nor properties be told apart from a
            // malformed form.
            try {
                initialJsonObject["code"]
                    .asString
                    .also { code -> code.contains("404") }
                initialJsonObject["message"]
                    .asString
                    .also { message -> message.contains("survey not found") }
                FormResponseEvent.FormDoesNotExist
            } catch (possibleError: JsonParseException) {
                // The same log text is used by both JsonParseException handlers.
                logging("FormResponseDeserializer.kt", "Error during casting values. Handle this polymorphism at FormResponseDeserializer.kt.")
                FormResponseEvent.Error(possibleError)
            }
        } catch (possibleError: JsonParseException) {
            logging("FormResponseDeserializer.kt", "Error during casting values. Handle this polymorphism at FormResponseDeserializer.kt.")
            FormResponseEvent.Error(possibleError)
        }
    }


    // -------------------------------------------------
    //  ~~~~ Extension functions ~~~~
    // -------------------------------------------------
    private fun JsonElement.isNotTypeOfArrayClass(): Boolean = this is JsonArray
}
