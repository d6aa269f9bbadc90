/*
 * Converts the environment enum to and from a plain string, using each entry's toString() as its
 * wire form.
 */
package com.selviren.mobile.sdk.core.serialization

import androidx.annotation.RestrictTo

import com.selviren.mobile.sdk.api.KlarnaEnvironment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Module-internal serializer for [KlarnaEnvironment] **/
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class KlarnaEnvironmentSerializer : KSerializer<KlarnaEnvironment> {
    /**
     * Declared as a primitive string so formats write a bare value rather than a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("KlarnaEnvironment", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: KlarnaEnvironment) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): KlarnaEnvironment {
        val valueAsString = decoder.decodeString()
        // Picks the first entry whose toString() equals the decoded text; a string matching no
        // entry throws IllegalArgumentException naming that string instead of returning null.
        return KlarnaEnvironment.entries.firstOrNull { it.toString() == valueAsString }
            ?: throw IllegalArgumentException("Unknown KlarnaEnvironment: $valueAsString")
    }
}
