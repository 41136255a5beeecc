package app.beldedex;

import android.util.Property;

/**
 * Property that sets the opacity of a selector effect and redraws its owner.
 */
public abstract class PressAlphaProperty<T> extends Property {
    public PressAlphaProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public final void set(Object object, Object value) {
        // The value must be a non-null Integer and the object a SelectorOpacityDrawable, or the
        // casts throw.
        int intValue = (Integer) value;
        SelectorOpacityDrawable effect = (SelectorOpacityDrawable) object;
        effect.opacity = intValue;
        effect.owner.refresh();
    }
}
