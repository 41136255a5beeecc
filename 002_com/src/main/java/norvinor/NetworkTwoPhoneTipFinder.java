/*
 * When invoked, finds the child with id network_two_phone_tip in the view passed at construction
 * and returns it as a TextView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class NetworkTwoPhoneTipFinder implements  Function0 {
    public NetworkTwoPhoneTipFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // Nothing is cached between calls; a wrongly typed child makes the cast throw.
        return (TextView) this.view.findViewById(R.id.network_two_phone_tip);
    }

    public final View view;
}
