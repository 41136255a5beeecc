/*
 * A click listener whose action depends on the type code given at construction, with target cast
 * to the class that type expects. Type 0 dismisses a comment dialog fragment. Every other type
 * treats target as an AI content item: it forwards an item action to that item's listener and then
 * reports a trigger click.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.service.customservice.aillm.AiLlmContentItem;

import app.customservice.CtsItemListener;
import app.exposure.ServiceReporter;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ActionClickListener(Object object, int i) {
        type = i;
        target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommentBaseFragment fragment = (CommentBaseFragment) this.target;
                // dismissAllowingStateLoss lets the dialog close even if the click arrives after
                // the fragment's state was saved, where a plain dismiss would throw.
                fragment.dismissAllowingStateLoss();
                return;
            default:
                CtsItemListener getItemClickListener = ((AiLlmContentItem) target).getGetItemClickListener();
                // The item listener may be unset; the report below still runs either way.
                if (getItemClickListener != null) {
                    getItemClickListener.onItemAction(48, "", false, null);
                }

                ServiceReporter instance = ServiceReporter.getInstance();
                instance.reportTriggerClick("4", "4");
                return;
        }
    }
}
