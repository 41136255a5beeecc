/*
 * Parses a recommended hot-topic server response into a ForumMixContentData, and regroups
 * hot-topic rows in a feed list to suit the screen type and system font level. changeList2 picks a
 * layout, and collectHotTopics gathers every non-empty hot-topic row with its topics into a
 * HotTopicSplit. The chosen branch removes those rows and appends rebuilt ones, which copy display
 * and position fields from the first removed row through copyItemAttributes. parseData is
 * independent of the regrouping and also stores the response's direct-trans value in forum
 * preferences.
 */
package com.vivo.space.jsonparser;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.space.R;
import com.vivo.space.common.bean.Content;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.HotTopicItem;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.jsonparser.data.RecommendHotTopicItem;
import com.vivo.space.jsonparser.data.RecommendLabelItem;
import com.vivo.space.jsonparser.data.gsonbean.RecHotTopicServerBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.vpick.dataparser.ForumMixContentData;

import app.util.AppUtils;
import app.display.FontSizeUtil;
import app.screen.ScreenSizeUtil;
import app.util7.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 推荐话题信息json解析类
 *
 */
public final class RecommendTopicsJsonParser extends BaseJsonParser {

    /**
     * Mutates list in place and does nothing for screen types other than 1, 2 and 3. Every branch
     * needs at least one non-empty hot-topic row and at least four topics in total; with fewer,
     * the list is left unchanged. Rebuilt rows are appended at the end of the list rather than at
     * the removed rows' positions.
     */
    public static void changeList2(ArrayList list, FragmentActivity fragmentActivity) {
        LogUtils.d("RecommendTopicsJsonParser", "changeList()");
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(fragmentActivity, false);
        switch (screenType) {
            case 1: {
                // For screen type 1, a font level above 5 gives one item per topic, and any lower
                // level gives two rows of two. Types 2 and 3 do the reverse: above 5 gives two
                // rows of two, otherwise a single row with row number 4.
                if (FontSizeUtil.getSysFontLevel() > 5) {
                    HotTopicSplit hotTopicSplit = collectHotTopics(list);
                    ArrayList<RecommendHotTopicItem> hotTopicRows = hotTopicSplit.getHotTopicRows();
                    ArrayList<HotTopicItem> hotTopics = hotTopicSplit.getHotTopics();
                    if (hotTopicRows.size() > 0 && hotTopics.size() >= 4) {
                        for (RecommendHotTopicItem item : hotTopicRows) {
                            list.remove(item);
                        }
                        // one item per topic
                        for (int i = 0; i < hotTopics.size(); i++) {
                            // The inner position is set on the topic, not on the new item. For
                            // example, three rows of two topics give six items with view type 26,
                            // whose topics get positions 0 through 5.
                            HotTopicItem hotTopic = hotTopics.get(i);
                            hotTopic.setInnerPosition(i);
                            RecommendHotTopicItem newItem = new RecommendHotTopicItem();
                            newItem.setItemViewType(26);
                            newItem.getHotTopicItems().add(hotTopic);
                            // Every new item takes its title, jump fields, background, floor
                            // fields and sort position from the first collected row, so all of
                            // them share that row's sort position.
                            copyItemAttributes(newItem, hotTopicRows.get(0));
                            list.add(newItem);
                        }
                    }
                } else {
                    splitIntoRows(list);
                }
                break;
            }
            case 2:
            case 3:
                if (FontSizeUtil.getSysFontLevel() > 5) {
                    splitIntoRows(list);
                } else {
                    HotTopicSplit hotTopicSplit = collectHotTopics(list);
                    ArrayList<RecommendHotTopicItem> hotTopicRows = hotTopicSplit.getHotTopicRows();
                    ArrayList<HotTopicItem> hotTopics = hotTopicSplit.getHotTopics();
                    if (hotTopicRows.size() > 0 && hotTopics.size() >= 4) {
                        RecommendHotTopicItem newItem = new RecommendHotTopicItem();
                        for (RecommendHotTopicItem item : hotTopicRows) {
                            list.remove(item);
                        }
                        // All collected topics go into this single row, including any beyond the
                        // fourth; the row number stays 4 whatever the count.
                        newItem.getHotTopicItems().addAll(hotTopics);
                        newItem.setRowNum(4);
                        newItem.setInnerPosition(0);
                        newItem.setItemViewType(24);
                        copyItemAttributes(newItem, hotTopicRows.get(0));
                        list.add(newItem);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks the list in order and keeps only RecommendHotTopicItem rows whose topic list is
     * non-null and non-empty. Their topics are flattened, in row order, into one list, and the
     * rows themselves are kept so callers can remove them. Empty hot-topic rows are not collected,
     * so they stay in the caller's list.
     */
    private static HotTopicSplit collectHotTopics(ArrayList list) {
        ArrayList<HotTopicItem> items = new ArrayList<>();
        ArrayList<RecommendHotTopicItem> itemIds = new ArrayList<>();
        HotTopicSplit hotTopicSplit = new HotTopicSplit();
        Iterator<SortableItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            SortableItem item = iterator.next();
            if (item instanceof RecommendHotTopicItem) {
                RecommendHotTopicItem hotTopicList = (RecommendHotTopicItem) item;
                ArrayList<HotTopicItem> hotTopicItem = hotTopicList.getHotTopicItems();
                if (hotTopicItem != null && !hotTopicItem.isEmpty()) {
                    items.addAll(hotTopicItem);
                    itemIds.add(hotTopicList);
                }
            }
        }
        hotTopicSplit.setHotTopicRows(itemIds);
        hotTopicSplit.setHotTopics(items);
        return hotTopicSplit;
    }

    /**
     * Copies only header, jump, background, floor and sort fields; topic items, row number, inner
     * position and view type are left for the callers to set.
     */
    private static void copyItemAttributes(RecommendHotTopicItem newItem, RecommendHotTopicItem hotTopicItem) {
        newItem.setFloorPosition(hotTopicItem.getFloorPosition());
        newItem.setFloorType(hotTopicItem.getFloorType());
        newItem.setSortPosition(hotTopicItem.getSortPosition());
        newItem.setTitle(hotTopicItem.getTitle());
        newItem.setSubTitle(hotTopicItem.getSubTitle());
        newItem.setJumplink(hotTopicItem.getJumplink());
        newItem.setJumpType(hotTopicItem.getJumpType());
        newItem.setBackgroundcolor(hotTopicItem.getBackgroundcolor());
        newItem.setBackgroundType(hotTopicItem.getBackgroundType());
        newItem.setJumpImage(hotTopicItem.getJumpImage());
        newItem.setJumpTitle(hotTopicItem.getJumpTitle());
        newItem.setJumpTitleColor(hotTopicItem.getJumpTitleColor());
    }

    /**
     * Builds two rows with view type 24 and row number 2, at inner positions 0 and 1. Only the
     * first four topics are used: with six topics, topics 0–1 and 2–3 are kept, while 4–5 are
     * dropped along with their removed rows.
     */
    private static void splitIntoRows(ArrayList list) {
        HotTopicSplit hotTopicSplit = collectHotTopics(list);
        ArrayList<RecommendHotTopicItem> hotTopicRows = hotTopicSplit.getHotTopicRows();
        ArrayList<HotTopicItem> hotTopics = hotTopicSplit.getHotTopics();
        // The four-topic minimum keeps subList(2, 4) in range.
        if (hotTopicRows.size() > 0 && hotTopics.size() >= 4) {
            for (RecommendHotTopicItem item : hotTopicRows) {
                list.remove(item);
            }
            RecommendHotTopicItem newItem1 = new RecommendHotTopicItem();
            RecommendHotTopicItem newItem2 = new RecommendHotTopicItem();
            newItem1.setRowNum(2);
            newItem1.setInnerPosition(0);
            newItem1.setItemViewType(24);
            newItem1.getHotTopicItems().addAll(hotTopics.subList(0, 2));
            copyItemAttributes(newItem1, hotTopicRows.get(0));
            newItem2.setRowNum(2);
            newItem2.setInnerPosition(1);
            newItem2.setItemViewType(24);
            newItem2.getHotTopicItems().addAll(hotTopics.subList(2, 4));
            copyItemAttributes(newItem2, hotTopicRows.get(0));
            list.add(newItem1);
            list.add(newItem2);
        }
    }

    /**
     * 推荐话题信息json解析
     */
    @Override
    public final Object parseData(String data) {
        // Null or empty input returns null without parsing.
        if (StringUtils2.isEmptyOrNull(data)) {
            LogUtils.e("RecommendTopicsJsonParser", "RecommendTopicsJsonParser data is null");
            return null;
        }
        LogUtils.d("RecommendTopicsJsonParser", "data: " + data);
        ArrayList<SortableItem> lists = new ArrayList<SortableItem>();
        List<Content> mixDataList = new ArrayList<Content>();
        try {
            Gson gson = new Gson();
            RecHotTopicServerBean bean = gson.fromJson(data, RecHotTopicServerBean.class);
            // A nonzero code or missing data returns null, while a parse failure falls through to
            // the catch below.
            if (bean.getCode() != 0 || bean.getData() == null) {
                return null;
            }
            if (bean.getData() != null) {
                // Parsing has a side effect: the direct-trans value is stored in forum preferences
                // under the key vpickDirectTrans.
                ForumSp.getInstance().putString2("vpickDirectTrans", bean.getData().getDirectTrans());
            }
            RecommendLabelItem labelItem = new RecommendLabelItem(AppUtils.getInstance().getContext().getResources().getString(R.string.space_lib_recommend_tag), -2, 3);
            labelItem.setSortPosition(140);
            mixDataList = bean.getData().getMixContentVoList();
        } catch (Exception ex) {
            LogUtils.e("RecommendTopicsJsonParser", "ex", ex);
        }
        // The first list is always empty here; content arrives only through mixDataList.
        return new ForumMixContentData(lists, mixDataList);
    }

    /**
     * Carries the two results of collectHotTopics: the flattened topics, and the source rows they
     * came from.
     */
    private static final class HotTopicSplit {

        private ArrayList<HotTopicItem> hotTopics = new ArrayList<>();
        private ArrayList<RecommendHotTopicItem> hotTopicRows = new ArrayList<>();

        public ArrayList<RecommendHotTopicItem> getHotTopicRows() {
            return hotTopicRows;
        }

        public ArrayList<HotTopicItem> getHotTopics() {
            return hotTopics;
        }

        public void setHotTopicRows(ArrayList<RecommendHotTopicItem> topicRows) {
            hotTopicRows = topicRows;
        }

        public void setHotTopics(ArrayList<HotTopicItem> topics) {
            hotTopics = topics;
        }
    }

}
