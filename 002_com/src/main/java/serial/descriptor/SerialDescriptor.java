/*
 * Read-only view of a serializable type: its kind, name, nullability and indexed elements.
 */
package serial.descriptor;

public interface SerialDescriptor {
    SerialDescriptor getElementDescriptor(int i);

    String getElementName(int i);

    int getElementsCount();

    SerialKind getKind();

    String getSerialName();

    boolean isElementOptional(int i);

    boolean isNullable();
}
