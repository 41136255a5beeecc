/*
 * Wraps a KType and forwards its classifier, arguments, nullability and annotations unchanged, but
 * replaces equality: two wrappers match only when their wrapped types are equal and both
 * classifiers are classes backed by the same Java class.
 */
package serialization

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

internal class KTypeWrapper(private val delegate: KType) : KType {

    override val classifier: KClassifier?
        get() = delegate.classifier

    override val arguments: List<KTypeProjection>
        get() = delegate.arguments

    override val isMarkedNullable: Boolean
        get() = delegate.isMarkedNullable

    override fun equals(other: Any?): Boolean {
        // Anything that is not a wrapper, including a bare KType, is unequal.
        val delegateType = (other as? KTypeWrapper)?.delegate ?: return false
        if (delegate != delegateType) return false
        val thisClassifier = delegate.classifier
        if (thisClassifier is KClass<*>) {
            val otherClassifier = (other as? KType)?.classifier
            if (otherClassifier is KClass<*>) {
                return thisClassifier.java == otherClassifier.java
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: $delegate"
    }

    override val annotations: List<Annotation>
        get() = delegate.annotations
}
