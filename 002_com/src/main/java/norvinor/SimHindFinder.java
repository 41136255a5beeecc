/*
 * When invoked, finds the child with id sim_hind inside the view given at construction and returns
 * it as a RelativeLayout.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class SimHindFinder implements Function0 {
    public SimHindFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // Repeated per call; null passes the cast, but any other layout type throws.
        return (RelativeLayout) this.view.findViewById(R.id.sim_hind);
    }

    public final View view;
}
