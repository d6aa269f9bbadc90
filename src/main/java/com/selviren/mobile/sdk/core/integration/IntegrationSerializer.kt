/*
 * Converts Integration values to and from a JSON object and works only with JSON encoders and
 * decoders. Deserialization reads the name and an optional deprecated flag, then maps the name to
 * an Integration variant. Serialization writes the identifier under two keys, plus the flag.
 */
package com.selviren.mobile.sdk.core.integration

import com.selviren.mobile.sdk.core.integration.Integration.IntegrationIdentifier
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializer for [Integration], written as a JSON object with its name, SDK name and deprecation flag.
 */
internal class IntegrationSerializer : KSerializer<Integration> {
    /**
     * The descriptor lists sdkName, but deserialize never reads it and serialize fills it with the
     * same value as name.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Integration") {
        element<String>("name")
        element<String>("sdkName")
        element<Boolean>("deprecated")
    }

    override fun deserialize(decoder: Decoder): Integration {
        // The cast throws ClassCastException for any decoder that is not a JsonDecoder, so this
        // serializer only works with a Json format.
        decoder as JsonDecoder
        val jsonElement: JsonElement = decoder.decodeJsonElement()
        // jsonObject throws if the element is not an object, for example a bare string.
        val jsonObject: JsonObject = jsonElement.jsonObject
        // Attempt to extract "name" from the JsonObject
        val name = jsonObject["name"]?.jsonPrimitive?.content
            ?: throw IllegalArgumentException("Integration name is missing")
        // Extract the deprecated from the JsonObject
        val deprecated = jsonObject["deprecated"]?.jsonPrimitive?.boolean ?: false
        // Only Payments, Hybrid and Checkout take the decoded deprecated flag; the other names map
        // to single objects, and the flag read from JSON is dropped. An unknown name throws
        // instead of falling back to a default.
        return when {
            name == IntegrationIdentifier.PAYMENTS.value -> Integration.Payments(deprecated)
            name == IntegrationIdentifier.HYBRID.value -> Integration.Hybrid(deprecated)
            name == IntegrationIdentifier.CHECKOUT.value -> Integration.Checkout(deprecated)
            name == IntegrationIdentifier.OSM.value -> Integration.OSM
            name == IntegrationIdentifier.POST_PURCHASE.value -> Integration.PostPurchase
            name == IntegrationIdentifier.STANDALONE_WEBVIEW.value -> Integration.StandaloneWebView
            name == IntegrationIdentifier.EXPRESS_BUTTON.value -> Integration.ExpressButton
            name == IntegrationIdentifier.EXPRESS_CHECKOUT.value -> Integration.ExpressCheckout
            name == IntegrationIdentifier.SIGN_IN.value -> Integration.SignIn
            name == IntegrationIdentifier.SIGN_IN_BUTTON.value -> Integration.SignInButton
            name == IntegrationIdentifier.KLARNA_NETWORK.value -> Integration.KlarnaNetwork
            else -> throw IllegalArgumentException("Unknown integration name: $name")
        }
    }

    override fun serialize(encoder: Encoder, value: Integration) {
        encoder as JsonEncoder
        // Writes value.deprecated for every variant, so a round trip keeps the flag only for the
        // three classes that take it: Payments(true) is written with deprecated true and read back
        // as Payments(true).
        val element = JsonObject(
            mapOf(
                "name" to JsonPrimitive(value.identifier.value),
                "sdkName" to JsonPrimitive(value.identifier.value),
                // Include deprecated in the payload
                "deprecated" to JsonPrimitive(value.deprecated),
            ),
        )
        encoder.encodeJsonElement(element)
    }
}
