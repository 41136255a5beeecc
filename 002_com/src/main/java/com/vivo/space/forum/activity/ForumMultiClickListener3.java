/*
 * Another type-coded click handler. Type 0 does nothing, and type 1 asks the comment detail
 * fragment to request comments into its binding. Type 2 forwards a recommended question to a
 * customer-service flow item's listener and reports it. Any other type reports a banner click on
 * the live new-product layout. data and extra must hold the classes each branch casts to.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.forum.databinding.SpaceForumCommentListFragmentLayoutBinding;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.aillm.FakeFlowItem;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.widget.newproduct.immersive.BaseTopNewProductOnLiveLayout;
import app.stats.VivoDataReportUtils;
import app.customservice.CtsItemListener;

import java.util.HashMap;

/**
 * Multi-action click listener for forum-related UI components.
 *
 */
public final class ForumMultiClickListener3 implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object extra;

    public ForumMultiClickListener3(int type, Object data, Object extra) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                CommentDetailFragment.requestComments(
                        (SpaceForumCommentListFragmentLayoutBinding) this.data,
                        (CommentDetailFragment) this.extra
                );
                break;
            case 2: {
                CtsDataItem item = (FakeFlowItem) this.data;
                CtsItemListener recommendItem = item.getGetItemClickListener();
                String question = (String) this.extra;

                // Action code 4 with the question is sent before any reporting and goes out even
                // when the question is null; in that case only the report is skipped.
                recommendItem.onItemAction(4, question, false, null);

                if (question != null) {
                    HashMap<String, String> props = com.amap.api.col._2sl.n3_2.a("question", question);
                    CtsConfig config = CtsConfig.INSTANCE;
                    String appCode;
                    // The app code comes from the customer-service config once it is initialised;
                    // before that the fixed value paradise is used, so the event always carries an
                    // appCode.
                    if (config.isConfigInit()) {
                        appCode = config.getConfig().getAppCode();
                    } else {
                        appCode = "paradise";
                    }
                    props.put("appCode", appCode);
                    props.put("trigger_type", item.getTriggerType());
                    // Sent immediately under event id 169|014|01|077 with the question, the
                    // appCode and the item's trigger type.
                    VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "169|014|01|077",
                            props
                    );
                }
                break;
            }
            default:
                BaseTopNewProductOnLiveLayout.reportBannerClick(
                        (BaseTopNewProductOnLiveLayout) this.data,
                        (BaseItem) this.extra
                );
                break;
        }
    }
}
