/*
 * Forwards every descriptor query to the wrapped descriptor except the serial name, which it
 * replaces with a fixed string. Kind, nullability, element count, names, descriptors and
 * optionality all come from the delegate, so the wrapper can stand in wherever the delegate's
 * shape is needed under another name.
 */
package serial.descriptor;

public final class SerialDescriptorWrapper implements SerialDescriptor {

    private final SerialDescriptor delegate;

    public SerialDescriptorWrapper(SerialDescriptor serialdescriptor) {
        super();
        this.delegate = serialdescriptor;
    }

    @Override  // serial.descriptor.SerialDescriptor
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.delegate.getElementDescriptor(index);
    }

    @Override  // serial.descriptor.SerialDescriptor
    public final String getElementName(int index) {
        return this.delegate.getElementName(index);
    }

    @Override  // serial.descriptor.SerialDescriptor
    public final int getElementsCount() {
        return this.delegate.getElementsCount();
    }

    @Override  // serial.descriptor.SerialDescriptor
    public final SerialKind getKind() {
        return this.delegate.getKind();
    }

    @Override  // serial.descriptor.SerialDescriptor
    public final String getSerialName() {
        // Ignores the delegate's own name and always reports this fixed name.
        return "kotlinx.coroutines.flow.MutableStateFlow";
    }

    @Override  // serial.descriptor.SerialDescriptor
    public final boolean isElementOptional(int index) {
        return this.delegate.isElementOptional(index);
    }

    @Override  // serial.descriptor.SerialDescriptor
    public final boolean isNullable() {
        return this.delegate.isNullable();
    }
}
