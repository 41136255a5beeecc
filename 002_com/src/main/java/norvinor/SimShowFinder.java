/*
 * When invoked, looks up the child with id sim_show under the stored view and returns it as a
 * LinearLayout.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class SimShowFinder   implements  Function0 {
    public SimShowFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // Each call repeats the search; a child of another type makes the cast throw.
        return (LinearLayout) this.view.findViewById(R.id.sim_show);
    }

    public final View view;
}
