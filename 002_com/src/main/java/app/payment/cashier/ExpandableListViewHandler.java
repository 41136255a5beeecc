/*
 * Runs expand or collapse requests for an animated expandable list on the handler's thread,
 * choosing the animated call when the group has real children. It holds the list and its adapter
 * only weakly, so a pending message does not keep them alive, and a message arriving after either
 * is gone is logged and dropped.
 */
package app.payment.cashier;

import android.os.Handler;
import android.os.Message;

import com.vivo.payment.widget.AnimatedExpandableListView;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.ref.WeakReference;

public final class ExpandableListViewHandler extends Handler {
    private WeakReference<AnimatedExpandableListView> viewRef;
    private WeakReference<AnimatedExpandableListView.AnimatedExpandableListAdapter> listenerRef;

    public ExpandableListViewHandler(AnimatedExpandableListView.AnimatedExpandableListAdapter listener, AnimatedExpandableListView view) {
        viewRef = new WeakReference<>(view);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void handleMessage(Message msg) {
        LogUtils.debug("ExpandableListViewHandler", "handleMessage() msg=" + msg);
        // arg2 picks the action, 1 collapsing and 2 expanding; any other value does nothing. arg1
        // carries the group position.
        int action = msg.arg2;
        int groupPosition = msg.arg1;
        if (viewRef != null) {
            if (listenerRef != null) {
                if ((viewRef.get() != null) && (listenerRef.get() != null)) {
                    AnimatedExpandableListView view = (AnimatedExpandableListView) viewRef.get();
                    // A group with no real children gets the plain expand or collapse call instead
                    // of the animated one.
                    boolean hasChildren = ((AnimatedExpandableListView.AnimatedExpandableListAdapter) listenerRef.get()).getRealChildrenCount(groupPosition) > 0;
                    if (action == 1) {
                        if (hasChildren) {
                            view.collapseGroupWithAnimation(groupPosition);
                        } else {
                            view.collapseGroup(groupPosition);
                        }
                    } else if (action == 2) {
                        if (hasChildren) {
                            view.expandGroupWithAnimation(groupPosition);
                        } else {
                            view.expandGroup(groupPosition);
                        }
                    }
                    return;
                }
            }
        }
        LogUtils.debug("ExpandableListViewHandler", "handleMessage() null error");
    }
}
