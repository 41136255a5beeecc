/*
 * Builds and drives one tab of the play skill screen; tab type 0 is a recommendation page and type
 * 1 is a block page. createView inflates the layout, finds the matching fragment in the activity
 * and sets it up from the constructor parameters. The later callbacks only forward to that
 * fragment. createView must run first, because the fragment fields stay null until then. Any other
 * tab type gets a null view, and its callbacks do nothing.
 */
package forum.playskill;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import basemodel.BaseModel;

import com.vivo.space.forum.R;
import com.vivo.space.forum.playskill.ForumPlaySkillActivity;
import com.vivo.space.forum.playskill.ForumPlaySkillBlockFragment;
import com.vivo.space.forum.playskill.ForumPlaySkillRecommendFragment;

public final class PlaySkillTabPage extends BaseModel {
    private int tabType;
    private ForumPlaySkillActivity activity;
    /**
     * What this means depends on the tab type: it is the hot special flag for recommendation tabs
     * and the group id for block tabs.
     */
    private String tabParam;
    private String sourceParam;
    private ForumPlaySkillRecommendFragment recommendFragment;
    private ForumPlaySkillBlockFragment blockFragment;
    /**
     * Gates onPageShow and onPageHide; it stays false until setVisible is called.
     */
    private boolean visible;

    public PlaySkillTabPage(ForumPlaySkillActivity activity, int type, String param, String source) {
        this.activity = activity;
        this.tabType = type;
        this.tabParam = param;
        this.sourceParam = source;
    }

    @Override
    public final void execute() {
        // 无需额外执行逻辑
    }

    @Override
    public final void onFinished() {
        // Recommendation tabs pause their presenter when finished, while block tabs call
        // onLazyLoad.
        if (tabType == 0) {
            recommendFragment.pausePresenter();
        } else if (tabType == 1) {
            blockFragment.onLazyLoad();
        }
    }

    public final View createView() {
        String param = tabParam;
        FragmentActivity fragmentActivity = activity;
        View rootView = null;
        int type = tabType;

        if (type == 0) {
            // Inflated with no parent, so the caller must attach the returned view.
            rootView = LayoutInflater.from(fragmentActivity)
                    .inflate(R.layout.space_forum_playskill_recommend_page, null, false);
            this.recommendFragment = (ForumPlaySkillRecommendFragment) fragmentActivity.getSupportFragmentManager()
                    .findFragmentById(R.id.mForumPlaySkillRecommendFragment);

            this.recommendFragment.setType(sourceParam);
            this.recommendFragment.setHotSpecialFlag(param);
            this.recommendFragment.requestData();
        } else if (type == 1) {
            rootView = LayoutInflater.from(fragmentActivity)
                    .inflate(R.layout.space_forum_special_topic_activity, null, false);
            this.blockFragment = (ForumPlaySkillBlockFragment) fragmentActivity.getSupportFragmentManager()
                    .findFragmentById(R.id.forum_play_skill_block_fragment);

            this.blockFragment.setGroupId(param);
            this.blockFragment.setGroupMode();
            this.blockFragment.initViews();
        }
        return rootView;
    }

    public final void onPageShow() {
        if (tabType == 1 && visible) {
            blockFragment.pauseExposure();
        }
    }

    public final void onPageHide() {
        if (tabType == 1 && visible) {
            blockFragment.exposeItems();
        }
    }

    public final void setVisible(boolean visibility) {
        visible = visibility;
    }

}
