/*
 * When invoked, looks up the child with id network_one_phone_tip in the stored view and returns it
 * typed as a TextView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class NetworkOnePhoneTipFinder implements Function0 {
    public NetworkOnePhoneTipFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // Each call repeats the lookup; null passes through the cast, but a non-TextView match
        // throws.
        return (TextView) this.view.findViewById(R.id.network_one_phone_tip);
    }

    public final View view;
}
