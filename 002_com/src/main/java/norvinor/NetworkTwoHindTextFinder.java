/*
 * When invoked, finds the child with id network_two_hind_text under the view given at construction
 * and returns it as a TextView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class NetworkTwoHindTextFinder  implements Function0 {
    public NetworkTwoHindTextFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // Returns null for a missing id; a child that is not a TextView makes the cast throw.
        return (TextView) this.view.findViewById(R.id.network_two_hind_text);
    }

    public final View view;
}
