/*
 * When invoked, looks up the child with id network_two_phone inside the stored view and returns it
 * typed as a TextView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class NetworkTwoPhoneFinder implements Function0 {
    public NetworkTwoPhoneFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // Runs again on each call; null passes the cast, while another view type throws.
        return (TextView) this.view.findViewById(R.id.network_two_phone);
    }

    public final View view;
}
