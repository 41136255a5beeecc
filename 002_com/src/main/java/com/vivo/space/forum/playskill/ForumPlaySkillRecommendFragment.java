/*
 * Hosts the recommend list of the play-skill screen, backed by a PlaySkillListPresenter, with a
 * horizontal strip of hot specials as its list header. requestData builds the presenter view,
 * configures it from the type and hotSpecialFlag fields, and starts a signed request whose
 * response is parsed by ForumPlaySkillParser; RecommendRequestCallback then feeds the topics to
 * onDataLoaded and the specials to showHotItems. Both setters must run before requestData, which
 * reads their values. onHotItemClick opens SpecialDetailActivity and reports a click event whose
 * id depends on the flag.
 */
package com.vivo.space.forum.playskill;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vivo.ic.space.Wave;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.forum.R;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.forum.widget.LinkageHorizontalScrollView;
import com.vivo.space.lib.utils.LogUtils;

import app.image.ForumImageLoader;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import forum.playskill.PlaySkillListPresenter;
import app.realname.RealNameVerifier;
import app.stats.VivoDataReportUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumPlaySkillRecommendFragment extends Fragment {
    private ForumPlaySkillActivity activity;
    /**
     * Compared against "1", it selects the presenter text, the parser tab id and the click event
     * id.
     */
    private String hotSpecialFlag;
    private LinearLayout hotItemGroup;
    /**
     * Header layout inflated without a parent; it reaches the list only when showHotItems adds it
     * through the presenter.
     */
    private View scrollView;
    private ArrayList<ForumPlaySkillResult.SpecialEntry> specials;
    private View recommendView;
    private Resources resources;
    private RelativeLayout container;
    private PlaySkillListPresenter recommendPresenter;
    /**
     * Sent as the type query parameter and given to the presenter; stays "-1" unless setType is
     * called first.
     */
    private String type = "-1";
    private NetConnectTask requestTask;

    /**
     * Static accessors that RecommendRequestCallback uses to reach the presenter and the hot-item
     * display.
     */
    static PlaySkillListPresenter getRecommendPresenter(ForumPlaySkillRecommendFragment fragment) {
        return fragment.recommendPresenter;
    }

    static void addHotItems(ForumPlaySkillRecommendFragment fragment, ArrayList list) {
        fragment.showHotItems(list);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.space_forum_playskill_recommend_fragment, container);
        resources = getContext().getResources();
        activity = (ForumPlaySkillActivity) getActivity();
        this.container = (RelativeLayout) view.findViewById(R.id.container);

        scrollView = inflater.inflate(R.layout.space_forum_play_skill_recommend_scrollview, null, false);
        hotItemGroup = (LinearLayout) scrollView.findViewById(R.id.user_group);
        LinkageHorizontalScrollView scrollView = (LinkageHorizontalScrollView) this.scrollView.findViewById(R.id.mscrollview);
        scrollView.setFragment(this);

        return view;
    }

    @Override
    public final void onDestroy() {
        // Covers a fragment destroyed before requestData created the presenter.
        if (recommendPresenter != null) {
            recommendPresenter.cancelRequest();
        }
        NetRequestUtils.cancelIfRunning(requestTask);
        RealNameVerifier.getInstance().release();
        super.onDestroy();
    }

    /**
     * showHotItems already stores a non-null list; the assignment after it also stores a null
     * list, which showHotItems itself ignores.
     */
    public final void setHotItems(ArrayList<ForumPlaySkillResult.SpecialEntry> hotItems) {
        showHotItems(hotItems);
        specials = hotItems;
    }

    /**
     * Appends one image-and-name view per entry to hotItemGroup, then adds the strip as a
     * presenter header. It needs recommendPresenter, so it has to run after requestData. A null
     * list only logs, leaving the header off.
     */
    private void showHotItems(ArrayList<ForumPlaySkillResult.SpecialEntry> hotItems) {
        if (hotItems == null) {
            LogUtils.error("ForumPlaySkillRecommendFragment", "hot item empty");
            return;
        }
        specials = hotItems;
        int size = specials.size();
        for (int i = 0; i < size; i++) {
            ForumPlaySkillResult.SpecialEntry hotItem = specials.get(i);
            View hotItemConvertView = activity.getLayoutInflater().inflate(R.layout.space_forum_playskill_recommend_hotitem, null);
            ImageView hotItemImage = (ImageView) hotItemConvertView.findViewById(R.id.iamge);
            TextView hotItemName = (TextView) hotItemConvertView.findViewById(R.id.textview);
            LinearLayout.LayoutParams hotItemParams = new LinearLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp128),
                    getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp64));
            // Example: the first item gets a 24dp left margin and every later one 8dp, each sized
            // 128dp by 64dp.
            int leftMargin = i == 0 ? getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24)
                    : getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
            hotItemParams.leftMargin = leftMargin;
            ForumImageLoader.getInstance().displayImage(activity, hotItem.getPicUrl(), hotItemImage,
                    ForumGlideOption.OPTION.FORUM_OPTIONS_BANNER_WITHOUT_LOADING_LOGO);
            hotItemImage.setColorFilter(resources.getColor(R.color.space_forum_color_52000000));
            hotItemName.setText(hotItem.getName());
            hotItemGroup.addView(hotItemConvertView, hotItemParams);
        }
        recommendPresenter.addHeaderView2(scrollView);
    }

    /**
     * The presenter is created once and reused, but a new presenter view is created and added to
     * container on every call.
     */
    public final void requestData() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        if (recommendPresenter == null) {
            recommendPresenter = new PlaySkillListPresenter(getActivity());
        }

        recommendView = recommendPresenter.createView();
        // Flag "1" selects the playSkill text and tab id 7; any other value, including null,
        // selects evaluation and 8.
        if ("1".equals(hotSpecialFlag)) {
            recommendPresenter.submitText("playSkill");
        } else {
            recommendPresenter.submitText("evaluation");
        }
        recommendPresenter.setType(type);
        recommendPresenter.setHotSpecial(hotSpecialFlag);
        recommendPresenter.setRecommendFragment(this);
        container.addView(recommendView, params);
        HashMap<String, String> commonParams = NetRequestUtils.getCommonParams(activity);
        // Always asks for page 1 with 20 items; imgSpecs names the rendition key that the parser
        // looks up under converts.
        commonParams.put("pageSize", "20");
        commonParams.put("page", "1");
        commonParams.put("waterfall", "0");
        commonParams.put("picWidth", "0");
        commonParams.put("hotSpecial", hotSpecialFlag);
        commonParams.put("type", type);
        commonParams.put("imgSpecs", "t960x540.webp");
        ForumPlaySkillParser parser;
        if ("1".equals(hotSpecialFlag)) {
            parser = new ForumPlaySkillParser(7, resources.getString(R.string.space_forum_tab_recommend));
        } else {
            parser = new ForumPlaySkillParser(8, resources.getString(R.string.space_forum_tab_recommend));
        }
        String requestUrl = NetRequestUtils.buildUrlWithParams("https://content.example/resource/getResourceRecommendList", commonParams);
        // The request is signed over the full URL including its query parameters
        String sign = Wave.getValueForGetRequest(activity, requestUrl);
        String request = requestUrl + "&sign=" + sign;
        recommendPresenter.setPlaySkill(parser);
        // Results come back through a RecommendRequestCallback holding this fragment.
        requestTask = new NetConnectTask(getContext(), new RecommendRequestCallback(ForumPlaySkillRecommendFragment.this),
                parser, request, null);
        requestTask.setParser(new PassthroughProcessor());
        requestTask.execute();
    }

    /**
     * Topics are applied only while the presenter is empty, so a later response does not replace a
     * filled list; with null topics only the load state is updated.
     */
    public final void onDataLoaded(ArrayList<? extends BaseItem> topics) {
        if (!recommendPresenter.hasItems()) {
            if (topics != null) {
                recommendPresenter.setItems(topics);
            }
            recommendPresenter.updateLoadState();
        }
    }

    public final void pausePresenter() {
        // Does nothing before requestData has created the presenter.
        if (recommendPresenter != null)
            recommendPresenter.cancelRequest();
    }

    public final void onHotItemClick(int position) {
        // position must index into specials; for example, with five specials, position 5 does
        // nothing.
        if (specials != null && specials.size() > position) {
            String sid = String.valueOf(specials.get(position).getSid());
            String banner = specials.get(position).getPicUrl();
            Intent intent = new Intent(activity, SpecialDetailActivity.class);
            intent.putExtra("com.vivo.space.ikey.SPECIAL_SID", sid);
            intent.putExtra("com.vivo.space.ikey.SPECIAL_BANNER", banner);
            intent.putExtra("com.vivo.space.ikey.SPECIAL_SOURCE", true);
            activity.startActivity(intent);
            HashMap<String, String> statsList = new HashMap<>();
            statsList.put("name", String.valueOf(specials.get(position).getName()));
            statsList.put("position", String.valueOf(position));
            // Flag "1" reports under one event id and any other value under the other, both
            // carrying name and position.
            if ("1".equals(hotSpecialFlag)) {
                VivoDataReportUtils.reportEvent("005|003|01|077", 1, statsList, statsList, false);
            } else {
                VivoDataReportUtils.reportEvent("003|003|01|077", 1, statsList, statsList, false);
            }
        }
    }

    /**
     * Must be set before requestData, which copies it into the presenter and the query.
     */
    public final void setType(String type) {
        this.type = type;
    }

    public final void setHotSpecialFlag(String hotSpecialFlag) {
        this.hotSpecialFlag = hotSpecialFlag;
    }
}
