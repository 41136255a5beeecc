/*
 * Bottom sheet listing forum posts related to an AI answer inside CustomServiceActivity. The
 * constructor inflates the layout, binds an AiLlmPostQuickAdapter to postList and picks a night or
 * day background. updatePosts later replaces the list contents in place, stores the question and
 * answer text, refreshes the adapter and fixes the sheet height for some list sizes.
 */
package com.vivo.space.service.customservice.aillm;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.SpaceBottomSheetDialog;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CustomServiceActivity;
import app.device.SystemInfoUtils;
import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示相关帖子列表的dialog
 */
public final class AiLlmPostListDialog extends SpaceBottomSheetDialog {

    private final CustomServiceActivity activity;
    private RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter, so updates must mutate it with clear and
     * addAll rather than assign a new list, or the adapter would keep showing the old posts.
     */
    private ArrayList<BbsBean> postList;
    /**
     * The question and answer passed to updatePosts; both start empty, not null.
     */
    private String questionText;
    private String sourceText;

    public AiLlmPostListDialog(CustomServiceActivity activity) {
        super(activity);
        this.activity = activity;
        this.postList = new ArrayList<>();
        this.questionText = "";
        this.sourceText = "";
        LogUtils.d("AiLlmPostListDialog", "init");
        // Inflated with a null root; setContentView then attaches it to the sheet.
        View siblingView = LayoutInflater.from(activity)
                .inflate(com.vivo.space.service.R.layout.space_service_cts_ai_llm_post_list_dialog, null);
        recyclerView = siblingView.findViewById(com.vivo.space.service.R.id.ai_llm_post_dialog_rv);

        setContentView(siblingView);
        setSheetTitle(ResourceUtils.getString2(com.vivo.space.service.R.string.space_service_cts_ai_relate_post));
        getBehavior().setState(2);
        AiLlmPostQuickAdapter adapter = new AiLlmPostQuickAdapter(this, this.postList);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        setCanceledOnTouchOutside(true);
        buildContent();
        // The background follows night mode as it stands at construction; later mode changes only
        // refresh the adapter in onConfigurationChanged.
        setSheetBackgroundColor(LibExtendHelper.updateNightMode(activity.getResources().getConfiguration())
                ? ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_181818)
                : ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f8f8f8));
    }

    /**
     * Returns the same field as getTopicId: the answer text stored by updatePosts.
     */
    public static final String getSourceText(AiLlmPostListDialog dialog) {
        return dialog.sourceText;
    }

    /**
     * Returns the same field as getKeyword.
     */
    public static final String getQuestionText(AiLlmPostListDialog dialog) {
        return dialog.questionText;
    }

    /** The question the posts were found for: the click report's keyword. */
    public static final String getKeyword(AiLlmPostListDialog dialog) {
        return dialog.questionText;
    }

    /** The conversation the posts belong to: the click report's topic id. */
    public static final String getTopicId(AiLlmPostListDialog dialog) {
        return dialog.sourceText;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Rebinds every row so the rows are drawn again under the new configuration.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * getActivity
     *
     * @return activity
     */
    public Context getActivity() {
        return this.activity;
    }

    /**
     * 更新数据
     *
     * @param question 问题
     * @param answer   答案
     * @param dataList 数据列表
     */
    public void updatePosts(String question, String answer, List dataList) {
        // The texts are stored before the refresh, so the rows it binds see the new question and
        // answer.
        questionText = question;
        sourceText = answer;
        // dataList must be non-null. Passing postList itself would empty it, since clear runs
        // before addAll.
        postList.clear();
        postList.addAll(dataList);
        recyclerView.setVisibility(View.VISIBLE);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }

        // The height is fixed only for 3, 4 or 5 posts, and for 5 only on a tablet with screen type 2.
        // Other counts leave it untouched. For example, 4 posts pass dp400 + dp120 = 520dp.
        if (dataList.size() == 3) {
            // Three posts: dp400 + dp11 = 411dp. A height fixed by an earlier update stays when a
            // later list has another count.
            getBehavior().setFixedHeight(BaseApplication.getInstance()
                    .getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp400)
                    + BaseApplication.getInstance()
                    .getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp11));
        } else if (dataList.size() == 4) {
            getBehavior().setFixedHeight(BaseApplication.getInstance()
                    .getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp400)
                    + BaseApplication.getInstance()
                    .getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120));//帖子高度520dp
        } else if (dataList.size() == 5
                && SystemInfoUtils.isTabletDevice()
                && ScreenSizeUtil.getScreenType(getContext()) == 2) {
            // Five posts: dp400 + dp228 = 628dp, set only when both device checks pass.
            getBehavior().setFixedHeight(BaseApplication.getInstance()
                    .getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp400)
                    + BaseApplication.getInstance()
                    .getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp228));//帖子高度628dp
        }
    }
}
