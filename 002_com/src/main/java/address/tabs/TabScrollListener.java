/*
 * Follows the scroll of one tab's list for its AddressDialog. Each scroll refreshes the divider,
 * and the index highlight is synced only while a drag or fling is under way. Scrolls with no such
 * gesture, such as a programmatic jump, leave the highlight as it is.
 */
package address.tabs;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

final class TabScrollListener extends RecyclerView.OnScrollListener {

    final AddressDialog owner;
    final LinearLayoutManager layoutManager;
    final AddressListAdapter adapter;
    /**
     * Starting at IDLE keeps scrolls reported before any gesture from moving the highlight.
     */
    int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    TabScrollListener(AddressDialog owner, LinearLayoutManager layoutManager, AddressListAdapter adapter) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        AddressDialog.updateDividerVisibility(owner, recyclerView);
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        AddressDialog.syncIndexWithScroll(owner, layoutManager, adapter);
    }
}
