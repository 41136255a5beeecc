package address.tabs;

import android.view.View;

/** Forwards a click to the dialog together with the given position. */
final class ItemClickListener implements View.OnClickListener {
    final AddressDialog owner;
    /**
     * Fixed at construction, so a view that moves to another position needs a new listener.
     */
    final int position;

    ItemClickListener(AddressDialog owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.viewModel.selectPosition(position);
    }
}
