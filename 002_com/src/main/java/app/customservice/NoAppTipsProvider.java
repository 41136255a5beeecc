/*
 * Kotlin Function0 that, on each invoke, looks up the no_app_tips SpaceTextView inside the given
 * LocateAppItemView; the lookup repeats on every call and nothing is cached here.
 */
package app.customservice;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.R;
import com.vivo.space.service.widget.customservice.LocateAppItemView;

import kotlin.jvm.functions.Function0;

public final class NoAppTipsProvider implements Function0<SpaceTextView> {
    public final LocateAppItemView view;

    public NoAppTipsProvider(LocateAppItemView view) {
        this.view = view;
    }

    @Override
    public final SpaceTextView invoke() {
        return (SpaceTextView) view.findViewById(R.id.no_app_tips);
    }
}
