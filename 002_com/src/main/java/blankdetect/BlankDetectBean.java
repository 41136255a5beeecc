package blankdetect;

import android.view.View;
import android.widget.TextView;

/**
 * A label looked up lazily: the view that holds it and the label's id. The search label function
 * hands its value on for targets of this type.
 */
public final class BlankDetectBean {
    private final View root;
    private final int labelId;

    public BlankDetectBean(View root, int labelId) {
        this.root = root;
        this.labelId = labelId;
    }

    /** The label view under the root, or null when the root holds no such id. */
    public static TextView provideLazyValue(BlankDetectBean bean) {
        return bean.root.findViewById(bean.labelId);
    }
}
