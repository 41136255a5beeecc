/*
 * Click listener for two kinds of target. Type 0 goes to the personal page header handler. Any
 * other type treats the target as an AI content item, notifies its item listener if one is set,
 * and then reports a trigger click.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.service.customservice.aillm.AiLlmContentItem;
import app.customservice.CtsItemListener;
import app.exposure.ServiceReporter;

public final class PersonalPageClickListener2 implements View.OnClickListener {
    // Selects which callback this instance forwards to
    public final int type;
    public final Object target;

    public PersonalPageClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PersonalPageWithTabActivity.onHeaderViewClick((PersonalPageWithTabActivity) this.target);
                break;
            default:
                AiLlmContentItem aiLlmContentItem = (AiLlmContentItem) this.target;
                CtsItemListener getItemClickListener = aiLlmContentItem.getGetItemClickListener();
                // Items without a click listener skip the notification, but the click is still
                // reported.
                if (getItemClickListener != null) {
                    getItemClickListener.onItemAction(8, "", false, null);
                }
                // The instance is fetched and discarded, because reportTriggerClick is called
                // statically.
                ServiceReporter.getInstance().getClass();
                ServiceReporter.reportTriggerClick("4", "4");
                break;
        }
    }
}
