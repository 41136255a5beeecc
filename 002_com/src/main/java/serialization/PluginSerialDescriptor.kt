/*
 * Describes a class-like structure for serialization. Element names and optionality are filled in
 * by calling addElement once per element, while element descriptors and type-parameter descriptors
 * are pulled lazily from the generated serializer when first needed. Names can be looked up by
 * name only after the last element is added. Equality looks at the serial name, the type-parameter
 * descriptors and each element's serial name and kind, not at element names or optionality.
 */
package serialization

import kotlin.LazyThreadSafetyMode.PUBLICATION
import serial.KSerializer
import serial.descriptor.SerialDescriptor
import serial.descriptor.SerialKind
import serial.descriptor.StructureKind

/**
 * Runtime implementation for [serial descriptor][SerialDescriptor].
 *
 * @property serialName Name of serialized class
 * @property elementsCount Size of descriptor.
 */
@PublishedApi
internal open class PluginSerialDescriptor(
    final override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>?,
    final override val elementsCount: Int
) : SerialDescriptor, CachedNames {

    /**
     * Index of the last element added; it starts at -1 so the first addElement writes slot 0.
     */
    private var indexCounter = -1
    private val names: Array<String> = Array(elementsCount) { "[UNINITIALIZED]" }
    private val annotations: Array<List<Annotation>?> = arrayOfNulls(elementsCount)
    private val elementsOptionality = BooleanArray(elementsCount) { false }
    /**
     * Stays empty until every element has been added, so cachedNames is empty before then.
     */
    private var indices: Map<String, Int> = emptyMap()

    override val kind: SerialKind get() = StructureKind.ClassKind

    // Child serializers are resolved lazily, on first use
    private val childSerializersLazy: Lazy<Array<KSerializer<*>>> = lazy(PUBLICATION) {
        computeChildSerializers()
    }

    /**
     * PUBLICATION mode lets several threads compute at once and keeps the first published result.
     */
    private val typeParametersLazy: Lazy<Array<SerialDescriptor>> = lazy(PUBLICATION) { computeTypeParameterDescriptors() }
    /**
     * Depends only on the element count, e.g. 3 elements give 93; equal descriptors always share a
     * count, so equal objects share a hash.
     */
    private val hashCodeLazy: Lazy<Int> = lazy(PUBLICATION) { elementsCount * 31 }
    internal fun elementToString(index: Int): String = names[index] + ": " + getElementDescriptor(index).serialName

    final override fun getElementName(index: Int): String = names[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = childSerializersLazy.value[index].descriptor

    final override fun isElementOptional(index: Int): Boolean = elementsOptionality[index]

    final override val cachedNames: Set<String>
        get() = indices.keys

    final override val isNullable: Boolean
        get() = false

    /**
     * Must be called exactly elementsCount times, in element order; a further call runs past the
     * arrays and throws. If two elements share a name, the map keeps the later index.
     */
    fun addElement(name: String, isOptional: Boolean) {
        names[++indexCounter] = name
        elementsOptionality[indexCounter] = isOptional
        annotations[indexCounter] = null
        // Once the last element is added, index all elements by name
        if (indexCounter == elementsCount - 1) {
            val map = HashMap<String, Int>()
            for (i in names.indices) {
                map[names[i]] = i
            }
            indices = map
        }
    }

    internal fun computeChildSerializers(): Array<KSerializer<*>> = generatedSerializer?.childSerializers() ?: EMPTY_SERIALIZER_ARRAY
    internal fun computeTypeParameterDescriptors(): Array<SerialDescriptor> =
        generatedSerializer?.typeParametersSerializers()?.map { it.descriptor }.compactArray()

    fun getTypeParameterDescriptors(): Array<SerialDescriptor>  = typeParametersLazy.value
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginSerialDescriptor) return false

        if (serialName != other.serialName) return false
        if (!getTypeParameterDescriptors().contentEquals((other.getTypeParameterDescriptors()))) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    public override fun hashCode(): Int = hashCodeLazy.value

    public override fun toString(): String =
        (0 until elementsCount).joinToString(", ", "$serialName(", ")") { index -> elementToString(index) }
}
