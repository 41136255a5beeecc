/*
 * Serializes UShort values as an inline Short under the name kotlin.UShort, reusing the signed
 * Short serializer.
 */
package serialization

import encoding.Decoder
import encoding.Encoder
import serial.KSerializer
import serial.descriptor.SerialDescriptor

/**
 * Serializer for [UShort] values.
 */
@PublishedApi
internal object UShortSerializer : KSerializer<UShort> {
    override val descriptor: SerialDescriptor = InlineDescriptor("kotlin.UShort", InlinePrimitiveSerializer(ShortSerializer))

    public override fun deserialize(decoder: Decoder): UShort {
        return decoder.decodeInline(descriptor).decodeShort().toUShort()
    }

    public override fun serialize(encoder: Encoder, value: UShort) {
        // toShort keeps the bits, so 65535u is written as -1 and toUShort reads it back as 65535u.
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
    }
}
