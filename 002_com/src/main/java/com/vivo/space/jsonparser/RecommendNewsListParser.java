/*
 * Turns a recommendation floor's JSON into a header label plus up to two brand news rows, and
 * later rearranges those rows by screen width. parseData builds the label (view type -2) and one
 * single-item HorizontalListItem of view type -4 for each news entry, all sharing the floor's sort
 * position. switchItemType takes the whole feed list and calls collectBrandItems, which pulls
 * every -4 row out and merges their items into one. switchToTwoRow then puts them back as one row,
 * and switchToOneRow puts back one row per item. Both change the caller's list in place and
 * re-sort it, so the list must be modifiable.
 */
package com.vivo.space.jsonparser;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.BrandNewsItem;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.RecommendLabelItem;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import app.json.JsonParserUtil2;
import app.screen.ScreenSizeUtil;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecommendNewsListParser extends RecommendBaseParser {

    /**
     * Uses the two-row layout only when the width is strictly above the medium-screen threshold; a
     * width equal to the threshold gets one row per item.
     */
    public final void switchItemType(Context context, int screenWidth, ArrayList<SortableItem> list) {
        LogUtils.d("RecommendNewsListParser", "switchItemType screenWidth: " + screenWidth);
        if (screenWidth > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            switchToTwoRow(list);
        } else {
            switchToOneRow(list);
        }
    }

    /**
     * Acts when at least one item is collected; each of the first two becomes its own row,
     * keeping the merged row's sort and floor position.
     */
    private static void switchToOneRow(ArrayList<SortableItem> itemsToSwitch) {
        HorizontalListItem listItem = collectBrandItems(itemsToSwitch);
        LogUtils.d("RecommendNewsListParser", "switchToOneRow listItem: " + listItem);
        if (listItem != null) {
            ArrayList<BaseItem> itemList = listItem.getItemList();
            if (itemList != null && !itemList.isEmpty()) {
                // The merged item holds at most two entries, so there are never more than two
                // rows; one collected item gives rowCount 1, and that single row is flagged last.
                int rowCount = Math.min(2, itemList.size());
                for (int i = 0; i < rowCount; i++) {
                    ArrayList<BaseItem> itemArrayList = new ArrayList<>(1);
                    itemArrayList.add(itemList.get(i));
                    HorizontalListItem horizontalListItem =
                            new HorizontalListItem(itemArrayList, listItem.getItemViewType(), listItem.getSubType());
                    horizontalListItem.setSortPosition(listItem.getSortPosition());
                    horizontalListItem.setFloorPosition(listItem.getFloorPosition());
                    // Keeping view type -4 lets a later switchItemType call collect these rows
                    // again, so switching back and forth replaces the rows rather than adding to
                    // them.
                    horizontalListItem.setItemViewType(-4);

                    itemsToSwitch.add(horizontalListItem);
                    // Only the final row is flagged last.
                    horizontalListItem.setIsLast(i == rowCount - 1);
                }
                // The new rows were appended at the tail; sorting moves them back among the other
                // items by the SortableItem ordering.
                Collections.sort(itemsToSwitch);
            }
        }
    }

    /**
     * Puts all collected items (at most two) back as a single -4 row flagged last, with sort
     * position floor position + 1, the same value collectBrandItems gave the merged item.
     */
    private static void switchToTwoRow(ArrayList<SortableItem> itemsToSwitch) {
        HorizontalListItem listItem = collectBrandItems(itemsToSwitch);
        LogUtils.d("RecommendNewsListParser", "switchToTwoRow listItem: " + listItem);
        if (listItem != null) {
            HorizontalListItem horizontalListItem =
                    new HorizontalListItem(listItem.getItemList(), listItem.getItemViewType(), listItem.getSubType());
            horizontalListItem.setSortPosition(listItem.getFloorPosition() + 1);
            horizontalListItem.setFloorPosition(listItem.getFloorPosition());
            horizontalListItem.setItemViewType(-4);

            itemsToSwitch.add(horizontalListItem);
            horizontalListItem.setIsLast(true);
            Collections.sort(itemsToSwitch);
        }
    }

    /**
     * Removes every HorizontalListItem of view type -4 from the list and merges their items into
     * one -4 item; returns null and leaves the list untouched when there is no such row.
     */
    private static HorizontalListItem collectBrandItems(ArrayList<SortableItem> itemsToSwitch) {
        // The set drops items that appear in more than one row (by equals/hashCode) but loses
        // their order, which the sort below restores.
        HashSet<BaseItem> itemSet = new HashSet<>();
        ListIterator<SortableItem> iterator = itemsToSwitch.listIterator();
        HorizontalListItem listItem = null;
        while (iterator.hasNext()) {
            SortableItem currentItem = iterator.next();
            if (currentItem instanceof HorizontalListItem hItem) {
                int itemViewType = hItem.getItemViewType();
                // -4 marks the brand news rows; they are merged into one item
                if (itemViewType == -4) {
                    LogUtils.d("RecommendNewsListParser", "getAllBrandItems itemViewType: " +
                            itemViewType + " hItem: " + hItem.hashCode());
                    // Takes every item of the row, so a two-item row left by switchToTwoRow
                    // contributes both entries.
                    itemSet.addAll(hItem.getItemList());
                    iterator.remove();
                    // Only the first -4 row found sets the merged item's sort and floor positions;
                    // later rows add only their items.
                    if (listItem == null) {
                        listItem = new HorizontalListItem(null, -4, 2);
                        listItem.setSortPosition(hItem.getFloorPosition() + 1);
                        listItem.setFloorPosition(hItem.getFloorPosition());
                    }
                }
            }
        }
        if (listItem != null) {
            ArrayList<BaseItem> itemList = new ArrayList<>(itemSet);
            // Orders by innerPosition, which parseData sets to each entry's index in dataList;
            // entries at 1 and 0 come out as [0, 1]. Pairs that are not both RecommendBaseData
            // compare equal and keep their set iteration order.
            Collections.sort(itemList, (priceItem1, priceItem2) -> {
                int result = 0;
                if (priceItem1 instanceof RecommendBaseData && priceItem2 instanceof RecommendBaseData) {
                    RecommendBaseData recommendBaseData1 = (RecommendBaseData) priceItem1;
                    RecommendBaseData recommendBaseData2 = (RecommendBaseData) priceItem2;
                    result = recommendBaseData1.getInnerPosition() - recommendBaseData2.getInnerPosition();
                }
                return result;
            });
            // Keeps the two lowest inner positions, so three collected items become the first two.
            if (itemList.size() > 2) {
                itemList = new ArrayList<>(itemList.subList(0, 2));
            }
            listItem.setItemList(new ArrayList<>(itemList));
        }

        LogUtils.d("RecommendNewsListParser", "getAllBrandItems list: " + itemSet.size());
        LogUtils.d("RecommendNewsListParser", "getAllBrandItems horizontalListItem: " + listItem);
        return listItem;
    }

    @Override
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogUtils.d("RecommendNewsListParser", "data " + data);
        ArrayList<SortableItem> itemList = new ArrayList<>();
        try {
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("dataList", new JSONObject(data));

            // The base result supplies the floor-level fields (title, jump link, colors, floor
            // position) copied onto the label and every news item.
            RecommendBaseData recommendBaseData = (RecommendBaseData)super.parseData(data);
            AppUtils.getInstance();
            Context context = BaseApplication.getApplication();
            if (recommendBaseData == null) {
                return null;
            }
            if (jsonArray != null && jsonArray.length() > 0) {
                String jumpTitle = context.getResources().getString(R.string.forum_space_more_news);
                RecommendLabelItem labelItem1 = new RecommendLabelItem(jumpTitle, -2, 2);
                labelItem1.setTitle(recommendBaseData.getTitle());
                labelItem1.setSubTitle(recommendBaseData.getSubTitle());
                labelItem1.setBackgroudLink(recommendBaseData.getJumplink());
                labelItem1.setTitleTextColor(recommendBaseData.getTitleTextColor());
                labelItem1.setJumplink(recommendBaseData.getJumplink());
                labelItem1.setJumpType(recommendBaseData.getJumpType());
                labelItem1.setBackgroundcolor(recommendBaseData.getBackgroundcolor());
                labelItem1.setBackgroundType(recommendBaseData.getBackgroundType());
                labelItem1.setFloorType(recommendBaseData.getFloorType());
                labelItem1.setJumpImage(recommendBaseData.getJumpImage());
                labelItem1.setJumpTitle(recommendBaseData.getJumpTitle());
                labelItem1.setJumpTitleColor(recommendBaseData.getJumpTitleColor());
                // The label and every news row get the same sort position, floorPosition + 1.
                labelItem1.setSortPosition(recommendBaseData.getFloorPosition() + 1);
                itemList.add(labelItem1);

                int count;
                for (count = 0; count < jsonArray.length(); ++count) {
                    // The label counts toward the size, so the loop stops after two news rows: the
                    // sizes go 1, 2, 3, and the third entry (count 2) sees size 3 and breaks.
                    if (itemList.size() > 2) {
                        break;
                    }
                    ArrayList<BaseItem> newsItemList = new ArrayList<>();
                    JSONObject object = jsonArray.getJSONObject(count);
                    String id = JsonParserUtil2.getStringOrDefault("id", object, null);
                    int brandType = JsonParserUtil2.getInt("brandType", object);
                    String brandTag = JsonParserUtil2.getStringOrDefault("brandTag", object, null);
                    String visitCount = JsonParserUtil2.getStringOrDefault("visitCount", object, null);
                    String title = JsonParserUtil2.getStringOrDefault("title", object, null);
                    String img_url = JsonParserUtil2.getStringOrDefault("imgUrl", object, null);
                    int target_type = JsonParserUtil2.getInt("targetType", object);
                    String target_url = JsonParserUtil2.getStringOrDefault("targetUrl", object, null);
                    String backgroundColor = JsonParserUtil2.getStringOrDefault("backgroundColor", object, null);
                    VideoData videos = CommonParserHelper.parseVideoObject(
                            JsonParserUtil2.getJsonObject("video", object));

                    BrandNewsItem objcts = new BrandNewsItem(id, brandType, brandTag, visitCount, title, img_url,
                            target_type, target_url);
                    objcts.setVideoData(videos);
                    if (videos != null) {
                        // A null or non-numeric id makes parseInt throw; the catch below then ends
                        // parsing and the rows added so far are returned.
                        videos.setVid(Integer.parseInt(id));
                    }
                    objcts.setFloorPosition(recommendBaseData.getFloorPosition());
                    objcts.setBackgroundcolor(recommendBaseData.getBackgroundcolor());
                    objcts.setJumplink(recommendBaseData.getJumplink());
                    objcts.setJumpType(recommendBaseData.getJumpType());
                    objcts.setFloorType(recommendBaseData.getFloorType());
                    objcts.setTitle(recommendBaseData.getTitle());
                    objcts.setSubTitle(recommendBaseData.getSubTitle());
                    objcts.setProductBackgroundColor(backgroundColor);
                    objcts.setBackgroundType(recommendBaseData.getBackgroundType());
                    objcts.setTitleTextColor(recommendBaseData.getTitleTextColor());
                    // Records the entry's dataList index so collectBrandItems can restore this
                    // order after merging rows through a HashSet.
                    objcts.setInnerPosition(count);
                    newsItemList.add(objcts);

                    // Each news entry gets its own single-item -4 row; switchItemType later merges
                    // or splits these rows by screen width.
                    HorizontalListItem horizontalListItem = new HorizontalListItem(newsItemList, -4, 2);
                    horizontalListItem.setSortPosition(recommendBaseData.getFloorPosition() + 1);
                    horizontalListItem.setFloorPosition(recommendBaseData.getFloorPosition());
                    itemList.add(horizontalListItem);
                }
            }
        } catch (Exception e) {
            LogUtils.e("RecommendNewsListParser", "ex", e);
        }
        return itemList;
    }

}
