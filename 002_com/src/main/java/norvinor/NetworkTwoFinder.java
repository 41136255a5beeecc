/*
 * A deferred lookup: invoking it searches the stored view for the child with id network_two and
 * returns it without a cast.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class NetworkTwoFinder implements Function0 {
    public NetworkTwoFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // The lookup is repeated on each call and its result is not kept.
        return this.view.findViewById(R.id.network_two);
    }

    public final View view;
}
