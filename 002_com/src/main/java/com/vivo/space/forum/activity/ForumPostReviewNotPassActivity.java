/*
 * Screen where the user picks why a post did not pass review, adds a description and submits it.
 * On create it requests the reason list with signed parameters, and ForumPostNotPassCallback
 * handles the response. showReasonList then attaches an adapter over the shared reasons list and
 * enables the OK button. On OK, the selected reason's antispam type, status 2 and the trimmed text
 * typed into that row are sent for the post id. Both network calls are cancelled in onDestroy.
 */
package com.vivo.space.forum.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.api.ForumApiService;
import com.vivo.space.forum.entity.ForumBaseBean;
import com.vivo.space.forum.entity.ForumPostNotPassReasonRequestBean;
import com.vivo.space.forum.entity.ForumPostNotPassReasonServerBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;

import retrofit2.Call;

import app.device.StatusBarUtils;
import app.realname.SignedRequestParams;
import ui.toast.ToastUtils;

@Route(path = "/forum/forumPostReviewNotPassActivity")
public class ForumPostReviewNotPassActivity extends ForumBaseActivity implements View.OnClickListener {
    public static final int NO_SELECTION = 0;
    /**
     * Shared with the callbacks and adapter through the static accessors below; selectedIndex
     * indexes into it.
     */
    private final ArrayList reasons = new ArrayList();
    private RecyclerViewQuickAdapter<ForumPostNotPassReasonServerBean.DataBean.ReasonData> reasonAdapter;
    /**
     * -1 means no reason is chosen. onClick then refuses to submit, and refreshReasonList does
     * nothing.
     */
    private int selectedIndex = -1;
    private Boolean postCheckStatus = Boolean.FALSE;
    private RecyclerView reasonRecyclerView;
    private String postId;
    private Call<ForumPostNotPassReasonServerBean> notPassReasonsCall;
    private Call<ForumBaseBean> uploadCall;
    private SpaceVButton okButton;

    /**
     * These static accessors let the package's callbacks and adapter read and change this
     * activity's private state.
     */
    static ArrayList getReasons(ForumPostReviewNotPassActivity activity) {
        return activity.reasons;
    }

    static Boolean getPostCheckStatus(ForumPostReviewNotPassActivity activity) {
        return activity.postCheckStatus;
    }

    static int getSelectedIndex(ForumPostReviewNotPassActivity activity) {
        return activity.selectedIndex;
    }

    static String getPostId(ForumPostReviewNotPassActivity activity) {
        return activity.postId;
    }

    static void setSelectedIndex(ForumPostReviewNotPassActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
    }

    static void showReasonList(ForumPostReviewNotPassActivity activity) {
        ReviewNotPassReasonAdapter adapter = new ReviewNotPassReasonAdapter(activity, activity.reasons);
        activity.reasonAdapter = adapter;
        activity.reasonRecyclerView.setAdapter(adapter);
        // 0 is View.VISIBLE. The button stays hidden until reasons arrive, so nothing can be
        // submitted before the list exists.
        activity.okButton.setVisibility(0);
        activity.okButton.setEnabledState(true);
        activity.okButton.setOnClickListener(activity);
    }

    static void refreshReasonList(ForumPostReviewNotPassActivity activity) {
        if (activity.selectedIndex != -1) {
            activity.reasonAdapter.notifyDataSetChanged();
            // When the selected reason has antispam type 19999, the list is scrolled by the
            // largest possible amount, which RecyclerView stops at the end of its content.
            if (19999 == ((ForumPostNotPassReasonServerBean.DataBean.ReasonData) activity.reasons.get(activity.selectedIndex)).getAntispamType()) {
                activity.reasonRecyclerView.scrollBy(0, Integer.MAX_VALUE);
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_activity_post_review_not_pass);
        ((SpaceVToolbar) findViewById(R.id.simple_title_bar)).setOnBackClickListener(new ForumActivityClickListener2(this, 0));
        // The post id comes from the "mTid" extra and is null if the caller omitted it.
        postId = getIntent().getStringExtra("mTid");
        postCheckStatus = getIntent().getBooleanExtra("postCheckStatus",false);
        reasonRecyclerView = (RecyclerView) findViewById(R.id.reason_recyclerView);
        reasonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        okButton = (SpaceVButton) findViewById(R.id.reason_ok);
        // Kept in a field so onDestroy can cancel the request if the screen closes before it
        // returns.
        notPassReasonsCall = ForumApiService.Factory.create().getNotPassReasons(new SignedRequestParams());
        notPassReasonsCall.enqueue(new ForumPostNotPassCallback(this));
        StatusBarUtils.setImmersionStatusBar2(this, true);
        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.root_layout));
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (notPassReasonsCall != null) {
            notPassReasonsCall.cancel();
        }
        if (uploadCall != null) {
            uploadCall.cancel();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the OK button is handled here.
        if (view.getId() == R.id.reason_ok) {
            if (selectedIndex == -1) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_forum_audit_not_passed_choose, 0).show();
                return;
            }
            ForumPostNotPassReasonRequestBean data = new ForumPostNotPassReasonRequestBean();
            data.setPostId(postId);
            ForumPostNotPassReasonRequestBean.AntiSpam anti = new ForumPostNotPassReasonRequestBean.AntiSpam();
            anti.setStatus(2);
            anti.setType(((ForumPostNotPassReasonServerBean.DataBean.ReasonData) reasons.get(selectedIndex)).getAntispamType());
            String editText = "";
            if (reasonRecyclerView != null) {
                // The description is read from the selected row's view. If that row is not laid
                // out, its holder is null, the text stays empty, and submission is refused below.
                RecyclerView.ViewHolder holder = reasonRecyclerView.findViewHolderForLayoutPosition(selectedIndex);
                if (holder != null) {
                    EditText input = (EditText) holder.itemView.findViewById(R.id.reason_input);
                    editText = input.getText().toString();
                }
            }
            // Whitespace-only input counts as empty. For example, "  " is rejected, while " spam "
            // is sent as "spam".
            if (editText.trim().isEmpty()) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_forum_audit_not_passed_reason, 0).show();
                return;
            }
            anti.setDesc(editText.trim());
            data.setAntiSpam(anti);
            // Stored so onDestroy can cancel the upload; ReviewNotPassCallback handles the result.
            uploadCall = ForumApiService.Factory.create().uploadNotPassReason(data);
            uploadCall.enqueue(new ReviewNotPassCallback(this));
        }
    }
}
