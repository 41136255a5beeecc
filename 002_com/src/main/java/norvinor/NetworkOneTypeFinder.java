/*
 * When invoked, finds the child with id network_one_type under the view given at construction and
 * returns it as a ComCompleteTextView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;
import com.vivo.space.lib.widget.ComCompleteTextView;

import kotlin.jvm.functions.Function0;

public final class NetworkOneTypeFinder  implements Function0 {
    public NetworkOneTypeFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // Each call repeats the search; null passes the cast, but a child of another type throws.
        return (ComCompleteTextView) this.view.findViewById(R.id.network_one_type);
    }

    public final View view;
}
