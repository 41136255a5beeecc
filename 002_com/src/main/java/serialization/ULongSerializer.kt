/*
 * Serializes ULong values as an inline Long under the name kotlin.ULong, reusing the signed Long
 * serializer for the actual bits.
 */
package serialization

import encoding.Decoder
import encoding.Encoder
import serial.KSerializer
import serial.descriptor.SerialDescriptor

/**
 * Serializer for [ULong] values.
 */
@PublishedApi
internal object ULongSerializer : KSerializer<ULong> {
    override val descriptor: SerialDescriptor = InlineDescriptor("kotlin.ULong", InlinePrimitiveSerializer(LongSerializer))

    public override fun deserialize(decoder: Decoder): ULong {
        return decoder.decodeInline(descriptor).decodeLong().toULong()
    }

    public override fun serialize(encoder: Encoder, value: ULong) {
        // toLong keeps the bits, so ULong.MAX_VALUE travels as -1 and toULong restores it.
        encoder.encodeInline(descriptor).encodeLong(value.toLong())
    }
}
