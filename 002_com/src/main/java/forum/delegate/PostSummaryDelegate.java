/*
 * Binds the date, view count, location and flag row shown under a post from a
 * ForumPostDetailDateAndViewsDto. Each bind rebuilds the eye icon's symbol style, fills the text
 * views, and toggles the lock and AI-content views from the dto's flags.
 */
package forum.delegate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import app.dimen.ResourceUtils;
import app.symbol.SymbolConfig;
import app.forum.widget2.PostInfoLayout;

public final class PostSummaryDelegate extends com.drakeet.multitype.ViewDelegate {

    /**
     * Passed to the layout once at creation in onCreateView; binding does not reapply it.
     */
    private final boolean compact;

    public PostSummaryDelegate(boolean compact) {
        this.compact = compact;
    }

    @Override // com.drakeet.multitype.ViewDelegate
    public final View onCreateView(Context context) {
        PostInfoLayout postInfoLayout = new PostInfoLayout(context);
        postInfoLayout.setEnabled2(this.compact);
        return postInfoLayout;
    }

    @Override // com.drakeet.multitype.ViewDelegate
    public final void onBindView(View view, Object item) {
        PostInfoLayout postInfoLayout = (PostInfoLayout)view;
        ForumPostDetailDateAndViewsDto forumPostDetailDateAndViewsDto = (ForumPostDetailDateAndViewsDto)item;
        LibExtendHelper.setViewNightMode(0, postInfoLayout.getEyeIconView());
        LibExtendHelper.setViewNightMode(0, postInfoLayout.getAiIconView());
        // A fresh SymbolConfig is built for each bind and then handed to the eye icon.
        SymbolConfig symbolConfig = new SymbolConfig();
        symbolConfig.setSymbolUnicode(ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_sym_code_103048));
        Resources weightedResources = com.google.android.exoplayer2.k1_2.a(androidx.collection.c_2.a(symbolConfig, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12, postInfoLayout.getContext())), com.vivo.space.lib.R.integer.space_lib_sym_weight_400, symbolConfig);
        int symbolAlpha = com.vivo.space.lib.R.integer.space_lib_symbol_alpha_55;
        // Both alphas read the same integer resource. The light alpha comes from the Resources
        // returned by the sized-and-weighted helper call, and the dark alpha comes from the
        // application's Resources.
        symbolConfig.setLightAlpha(weightedResources.getInteger(symbolAlpha));
        symbolConfig.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(symbolAlpha));
        symbolConfig.setLightShade(com.vivo.space.forum.R.drawable.space_forum_eye_view_day);
        symbolConfig.setDarkShade(com.vivo.space.forum.R.drawable.space_forum_eye_view_night);
        postInfoLayout.getEyeIconView().setSymbolStyle(symbolConfig);
        postInfoLayout.getNameView().setText(forumPostDetailDateAndViewsDto.getDate());
        postInfoLayout.getAiTextView().setText(ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_post_contains_ai_content));
        postInfoLayout.getInfoView().setText(forumPostDetailDateAndViewsDto.getViews());
        // The accessibility description joins the "viewed" label with the raw views text, so
        // screen readers hear the label and not just a bare number.
        postInfoLayout.getInfoView().setContentDescription(ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_viewed) + forumPostDetailDateAndViewsDto.getViews());
        String ipLocation = forumPostDetailDateAndViewsDto.getIpLocation();
        // When ipLocation is null, the time view is cleared.
        if (ipLocation != null) {
            SpaceTextView timeView = postInfoLayout.getTimeView();
            int releaseFormat = com.vivo.space.forum.R.string.space_forum_post_release;
            // The release format string gets one argument, the location, and the formatted result
            // is put into the time view.
            com.vivo.playersdk.player.listener.ListenerLogUtils.setFormattedText(new Object[]{ipLocation}, 1, ResourceUtils.getString2(releaseFormat), timeView);
        } else {
            postInfoLayout.getTimeView().setText("");
        }
        // 0 is View.VISIBLE and 8 is View.GONE: the lock views show only for hidden posts, and the
        // AI views only when the dto reports AI content.
        postInfoLayout.setLockViewsVisibility(forumPostDetailDateAndViewsDto.getHide() ? 0 : 8);
        postInfoLayout.setAiViewsVisibility(forumPostDetailDateAndViewsDto.getHasAIContent() ? 0 : 8);
        postInfoLayout.release();
    }
}
