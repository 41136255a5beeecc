/*
 * Callback for item actions in customer-service lists, with an optional no-op hook when an item's
 * view binds.
 */
package app.customservice;

import android.view.View;

import com.vivo.space.service.jsonparser.customservice.CtsDataItem;

public interface CtsItemListener {
    void onItemAction(int actionType, String extra, boolean force, CtsDataItem item);

    default void onBindView(View view, CtsDataItem item) {
    }
}
