/*
 * Collects element metadata for a serial descriptor in four parallel lists that share one index
 * per element, in insertion order. A separate name set rejects a second element with the same
 * name. Class-level annotations are kept on their own and start as an empty list. The getters
 * return the builder's own lists, not copies, so changes made through them reach the builder.
 */
package serial.descriptor;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SerialDescriptorBuilder {
    /**
     * Per-element lists: index i in each one describes the same element, so all four must stay the
     * same length.
     */
    private final ArrayList elementAnnotations;
    private final ArrayList elementDescriptors;
    /**
     * Used only to detect duplicate element names; order is kept by elementNames.
     */
    private final HashSet elementNameSet;
    private final ArrayList elementNames;
    private final ArrayList elementOptional;
    private List<? extends Annotation> classAnnotations;
    private final String serialName;

    public SerialDescriptorBuilder(String str) {
        this.serialName = str;
        this.classAnnotations = CollectionsKt.emptyList();
        this.elementNames = new ArrayList();
        this.elementNameSet = new HashSet();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotations = new ArrayList();
        this.elementOptional = new ArrayList();
    }

    /**
     * The duplicate check runs before any list is touched, so a rejected name leaves all four
     * lists unchanged. For example, adding "id" twice throws on the second call, naming the
     * builder's serialName.
     */
    public static void addElement(SerialDescriptorBuilder descriptorbuilder, String name, SerialDescriptor serialdescriptor) {
        List<Annotation> list = CollectionsKt.emptyList();
        if (!descriptorbuilder.elementNameSet.add(name)) {
            StringBuilder stringbuilder = new StringBuilder("Element with name '");
            stringbuilder.append(name);
            stringbuilder.append("' is already registered in ");
            stringbuilder.append(descriptorbuilder.serialName);
            throw new IllegalArgumentException(stringbuilder.toString().toString());
        }
        descriptorbuilder.elementNames.add(name);
        descriptorbuilder.elementDescriptors.add(serialdescriptor);
        // Each element added here gets no annotations and is marked required (FALSE).
        descriptorbuilder.elementAnnotations.add(list);
        descriptorbuilder.elementOptional.add(Boolean.FALSE);
    }

    public final List<Annotation> getClassAnnotations() {
        // Unchecked cast: the field accepts any List of Annotation subtypes.
        return (List<Annotation>) this.classAnnotations;
    }

    public final ArrayList getElementAnnotations() {
        return this.elementAnnotations;
    }

    public final ArrayList getElementDescriptors() {
        return this.elementDescriptors;
    }

    public final ArrayList getElementNames() {
        return this.elementNames;
    }

    public final ArrayList getElementOptionality() {
        return this.elementOptional;
    }

    public final void setClassAnnotations(List<? extends Annotation> annotations) {
        this.classAnnotations = annotations;
    }
}
