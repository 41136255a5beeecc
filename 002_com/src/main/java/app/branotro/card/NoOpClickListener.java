/*
 * Click listener whose onClick does nothing and ignores the view.
 */
package app.branotro.card;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
