/*
 * When invoked, looks up the child with id network_one_right inside the stored view and returns it
 * as an ImageView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class NetworkOneRightFinder implements Function0 {
    public NetworkOneRightFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // Repeated on every call; a missing id gives null, and a wrongly typed child makes the
        // cast throw.
        return (ImageView) this.view.findViewById(R.id.network_one_right);
    }

    public final View view;
}
