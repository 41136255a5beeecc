/*
 * Kotlin Function0 that, on each invoke, looks up the layout_locate_app ConstraintLayout inside
 * the given LocateAppItemView; nothing is cached, so the lookup repeats on every call.
 */
package app.customservice;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.service.R;
import com.vivo.space.service.widget.customservice.LocateAppItemView;

import kotlin.jvm.functions.Function0;

public final class LayoutLocateAppProvider implements Function0<ConstraintLayout> {
    public final LocateAppItemView view;

    public LayoutLocateAppProvider(LocateAppItemView view) {
        this.view = view;
    }

    @Override
    public final ConstraintLayout invoke() {
        return (ConstraintLayout) view.findViewById(R.id.layout_locate_app);
    }
}
