/*
 * Float-valued Property whose set ignores the target object and forwards the value to the
 * subclass's setValue; subclasses still implement get.
 */
package ui.animation2;

import android.util.Property;

public abstract class IntProperty2<T> extends Property<T, Float> {
    public IntProperty2(Class valueType, String name) {
        super(valueType, name);
    }

    @Override
    public final void set(T object, Float value) {
        setValue((Float) value);
    }

    public abstract void setValue(Float f);
}
