/*
 * When invoked, looks up the child with id network_two_right under the stored view and returns it
 * as an ImageView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class NetworkTwoRightFinder  implements Function0 {
    public NetworkTwoRightFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // Each call searches anew; a missing id gives null, and a non-ImageView child throws.
        return (ImageView) this.view.findViewById(R.id.network_two_right);
    }

    public final View view;
}
