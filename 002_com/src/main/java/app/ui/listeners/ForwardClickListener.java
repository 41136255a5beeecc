/*
 * Forwards every click on its view to the start-page ad by calling dismiss3 with 1.
 */
package app.ui.listeners;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    final StartPageAdv target;

    ForwardClickListener(StartPageAdv startPageAdv) {
        this.target = startPageAdv;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.target.dismiss3(1);
    }
}
