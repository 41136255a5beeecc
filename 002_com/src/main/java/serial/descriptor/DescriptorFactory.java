/*
 * Builds a contextual SerialDescriptor for a class by constructing a CountdownTimerTask from the
 * handler and class.
 */
package serial.descriptor;

import kotlin.reflect.KClass;

public final class DescriptorFactory {
    public static final SerialDescriptor createContextual(ContextHandler contextHandler, KClass kClass) {
        return new CountdownTimerTask(contextHandler, kClass);
    }
}
