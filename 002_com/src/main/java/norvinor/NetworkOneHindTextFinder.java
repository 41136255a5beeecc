/*
 * When invoked, finds the child with id network_one_hind_text under the view given at construction
 * and returns it as a TextView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class NetworkOneHindTextFinder implements Function0 {
    public NetworkOneHindTextFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // A missing id yields null, while a child of another type makes the cast throw.
        return (TextView) this.view.findViewById(R.id.network_one_hind_text);
    }

    public final View view;
}
