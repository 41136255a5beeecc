/*
 * Holds the recommend page's floor and tab state in one lazily created, app-wide instance that
 * callers read and write through plain getters and setters. reset returns the per-load fields to
 * their defaults: background, floor name, tab and floor items, paging and most flags. Style, tag,
 * title, position, index, visibility, lock, topIndex, the data flags and the first-load flag
 * survive it. isAllowBgDrawable is the only method that combines fields; it needs the atmosphere
 * status, background string and height to agree.
 */
package com.vivo.space.utils;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.ui.recommend.bean.VBraviDexItem;

import java.util.ArrayList;
import java.util.List;

public final class RecommendFloorInfoUtils {
    /**
     * Kept across reset, unlike most floor fields.
     */
    private int recStyle = 0;
    /**
     * Only the value 1 lets isAllowBgDrawable return true; reset sets it back to 0, and no getter
     * exposes it.
     */
    private int recAtmosStatus = 0;
    private String recFloorTag = "";
    /**
     * Must be non-empty for isAllowBgDrawable; reset empties it, while the fold background picture
     * keeps its value.
     */
    private String recBackgroundDrawableStr = "";
    /** The home page background picture for the unfolded screen. */
    private String recFoldBackgroundPic = "";
    /**
     * Must be above 0 for isAllowBgDrawable; reset returns it to 0.
     */
    private int recBackgroundDrawableHeight = 0;
    /**
     * Not reset, so getRecFloorCount keeps the last count until a new one is set.
     */
    private int recFloorCount = 0;
    private String recFloorName = "";
    private String recFloorSubtitle = "";
    private String recFloorUrl = "";
    private int recFloorPosition = 0;
    /**
     * Starts as null, unlike the other string fields, which start empty, and reset leaves it
     * alone, so readers of getRecFloorIcon must allow for null.
     */
    private String recFloorIcon = null;
    private int recFloorMark = 0;
    private boolean isRecFloorFixed = false;
    private String recFloorTitle = "";
    /**
     * Starts true and is not touched by reset.
     */
    private boolean isRecFloorVisible = true;
    /**
     * Starts at -1 and is not touched by reset.
     */
    private int recFloorSort = -1;
    private String recFloorLabel = "";
    private int recFloorIndex = 0;

    /**
     * Cleared once through clearFirstLoad; no method sets it back, not even reset.
     */
    private boolean firstLoad = true;

    /**
     * Raw list with no setter. getRecFloorItems hands out this same list, and reset empties it in
     * place.
     */
    private ArrayList recFloorItems = new ArrayList();

    /**
     * Replaced by setRecTabItems; reset clears whichever list is stored, so a list a caller passed
     * in is emptied as well.
     */
    private List<VBraviDexItem> recTabItems = new ArrayList();
    private boolean isRecFloorPreloaded = false;
    private int recFloorOffset = 0;
    private boolean isRecFloorBlocked = false;
    private boolean isRecFloorCached = false;
    /**
     * -1 both at start and after reset.
     */
    private int recFloorTabIndex = -1;
    private String recFloorTabName = "";
    private String recFloorTabUrl = "";
    private boolean isRecFloorLocked = false;
    private boolean isRecFloorChecked = false;
    private boolean isRecFloorSelected = false;
    private boolean isRecFloorExpanded = false;
    private boolean isRecFloorAnimating = false;
    private boolean isRecFloorReported = false;
    /**
     * Page and page size both start at 1, and reset returns both to 1.
     */
    private int recFloorPage = 1;
    private int recFloorPageSize = 1;
    /**
     * Null both at start and after reset, so callers of getRecSortableItems must handle null.
     */
    private ArrayList<SortableItem> recSortableItems = null;
    /**
     * Set only by markRecFloorSorted; reset is the only way back to false.
     */
    private boolean isRecFloorSorted = false;
    private boolean hasFloorData = false;
    private boolean hasPendingData = false;
    private boolean isWebViewCreateBeforePreload = false;
    private int topIndex = 0;
    /**
     * Created on the first getInstance call; from then on every caller shares the same state.
     */
    private static ResettableLazy<RecommendFloorInfoUtils> instance = new ResettableLazy<RecommendFloorInfoUtils>() {
        @Override
        protected RecommendFloorInfoUtils create() {
            return new RecommendFloorInfoUtils();
        }
    };

    public static RecommendFloorInfoUtils getInstance() {
        return instance.get();
    }

    /**
     * Clears per-load state only. For example, a title set before reset is still returned by
     * getRecFloorTitle afterwards.
     */
    public void reset() {
        this.recAtmosStatus = 0;
        this.recBackgroundDrawableStr = "";
        this.recBackgroundDrawableHeight = 0;
        this.recFloorName = "";
        this.recFloorSubtitle = "";
        // Both lists are emptied in place rather than replaced, so references that callers hold
        // see them empty too.
        this.recTabItems.clear();
        this.recFloorItems.clear();
        this.recFloorTabName = "";
        this.recFloorTabUrl = "";
        this.recFloorOffset = 0;
        this.isRecFloorExpanded = false;
        this.isRecFloorBlocked = false;
        this.isRecFloorCached = false;
        this.recFloorTabIndex = -1;
        this.isRecFloorAnimating = false;
        this.isRecFloorReported = false;
        this.recFloorPage = 1;
        this.recFloorPageSize = 1;
        this.recSortableItems = null;
        this.isRecFloorPreloaded = false;
        this.isRecFloorChecked = false;
        this.isRecFloorSelected = false;
        this.isRecFloorSorted = false;
    }

    public void setRecFloorAnimating(boolean isRecFloorAnimating) {
        this.isRecFloorAnimating = isRecFloorAnimating;
    }

    public boolean isRecFloorAnimating() {
        return this.isRecFloorAnimating;
    }

    public boolean isAllowBgDrawable() {
        android.support.v4.media.a_2.b(new StringBuilder("isAllowBgDrawable mRecAtmosStatus:").append(this.recAtmosStatus)
                .append(" mRecBackgroundDrawableStr = ").append(this.recBackgroundDrawableStr)
                .append(" mRecBackgroundDrawableHeight = "), this.recBackgroundDrawableHeight, "RecommendFloorInfoUtils");
        // Example: status 1, a non-empty string and height 0 give false; true needs status 1, a
        // non-empty string and a height above 0 together.
        return this.recAtmosStatus == 1 && !TextUtils.isEmpty(this.recBackgroundDrawableStr) && this.recBackgroundDrawableHeight > 0;
    }

    public void setRecFloorTitle(String title) {
        this.recFloorTitle = title;
    }

    public String getRecFloorTitle() {
        return this.recFloorTitle;
    }

    public void setRecFloorTabName(String name) {
        this.recFloorTabName = name;
    }

    public String getRecFloorTabName() {
        return this.recFloorTabName;
    }

    public void setRecFloorTabUrl(String url) {
        this.recFloorTabUrl = url;
    }

    public String getRecFloorTabUrl() {
        return this.recFloorTabUrl;
    }

    public void setRecStyle(int style) {
        this.recStyle = style;
    }

    public int getRecStyle() {
        return this.recStyle;
    }

    public void setRecAtmosStatus(int status) {
        this.recAtmosStatus = status;
    }

    public void setRecFloorTag(String tag) {
        this.recFloorTag = tag;
    }

    public String getRecFloorTag() {
        return this.recFloorTag;
    }

    public void setRecBackgroundDrawableStr(String drawableStr) {
        this.recBackgroundDrawableStr = drawableStr;
    }

    /**
     * Unlike the main background string, this value survives reset.
     */
    public void setRecFoldBackgroundPic(String foldBackgroundPic) {
        this.recFoldBackgroundPic = foldBackgroundPic;
    }

    public String getRecFoldBackgroundPic() {
        return this.recFoldBackgroundPic;
    }

    public String getRecBackgroundDrawableStr() {
        return this.recBackgroundDrawableStr;
    }

    public void setRecBackgroundDrawableHeight(int height) {
        this.recBackgroundDrawableHeight = height;
    }

    public int getRecBackgroundDrawableHeight() {
        return this.recBackgroundDrawableHeight;
    }

    public void setRecFloorCount(int recFloorCount) {
        this.recFloorCount = recFloorCount;
    }

    public int getRecFloorCount() {
        return this.recFloorCount;
    }

    public void setRecFloorName(String name) {
        this.recFloorName = name;
    }

    public String getRecFloorName() {
        return this.recFloorName;
    }

    public void setRecFloorSubtitle(String subtitle) {
        this.recFloorSubtitle = subtitle;
    }

    public String getRecFloorSubtitle() {
        return this.recFloorSubtitle;
    }

    public void setRecFloorUrl(String url) {
        this.recFloorUrl = url;
    }

    public String getRecFloorUrl() {
        return this.recFloorUrl;
    }

    public void setRecFloorPosition(int pos) {
        this.recFloorPosition = pos;
    }

    public int getRecFloorPosition() {
        return this.recFloorPosition;
    }

    public void setRecFloorIcon(String floorIcoPos) {
        this.recFloorIcon = floorIcoPos;
    }

    public String getRecFloorIcon() {
        return this.recFloorIcon;
    }

    public void setRecFloorMark(int recFloorMark) {
        this.recFloorMark = recFloorMark;
    }

    public int getRecFloorMark() {
        return this.recFloorMark;
    }

    public void setRecFloorFixed(boolean isFixedFloor) {
        this.isRecFloorFixed = isFixedFloor;
    }

    public boolean isRecFloorFixed() {
        return this.isRecFloorFixed;
    }

    public void setRecFloorVisible(boolean floorIsVisible) {
        this.isRecFloorVisible = floorIsVisible;
    }

    public boolean isRecFloorVisible() {
        return this.isRecFloorVisible;
    }

    public void setRecFloorIndex(int recFloorIndex) {
        this.recFloorIndex = recFloorIndex;
    }

    public int getRecFloorIndex() {
        return this.recFloorIndex;
    }

    public void setRecFloorSort(int sort) {
        this.recFloorSort = sort;
    }

    public int getRecFloorSort() {
        return this.recFloorSort;
    }

    public void setRecFloorLabel(String label) {
        this.recFloorLabel = label;
    }

    public String getRecFloorLabel() {
        return this.recFloorLabel;
    }

    public void setRecFloorOffset(int recFloorOffset) {
        this.recFloorOffset = recFloorOffset;
    }

    public int getRecFloorOffset() {
        return this.recFloorOffset;
    }

    /**
     * Stores the caller's list itself, so later changes by either side are shared; a null stored
     * here makes the next reset throw at clear.
     */
    public void setRecTabItems(List<VBraviDexItem> items) {
        this.recTabItems = items;
    }

    public List<VBraviDexItem> getRecTabItems() {
        return this.recTabItems;
    }

    /**
     * Not touched by reset.
     */
    public void setRecFloorLocked(boolean isLocked) {
        this.isRecFloorLocked = isLocked;
    }

    public boolean isRecFloorLocked() {
        return this.isRecFloorLocked;
    }

    public void setRecFloorTabIndex(int index) {
        this.recFloorTabIndex = index;
    }

    public int getRecFloorTabIndex() {
        return this.recFloorTabIndex;
    }

    public void setRecFloorExpanded(boolean recFloorIsExpanded) {
        this.isRecFloorExpanded = recFloorIsExpanded;
    }

    public boolean isRecFloorExpanded() {
        return this.isRecFloorExpanded;
    }

    public void setRecFloorPreloaded(boolean preloaded) {
        this.isRecFloorPreloaded = preloaded;
    }

    public boolean isRecFloorPreloaded() {
        return this.isRecFloorPreloaded;
    }

    public void setRecFloorChecked(boolean checked) {
        this.isRecFloorChecked = checked;
    }

    public boolean isRecFloorChecked() {
        return this.isRecFloorChecked;
    }

    public void setRecFloorSelected(boolean selected) {
        this.isRecFloorSelected = selected;
    }

    public boolean isRecFloorSelected() {
        return this.isRecFloorSelected;
    }

    public void setRecFloorCached(boolean recommendFloorViewIsCached) {
        this.isRecFloorCached = recommendFloorViewIsCached;
    }

    public boolean isRecFloorCached() {
        return this.isRecFloorCached;
    }

    public void setRecFloorBlocked(boolean recFloorIsBlocked) {
        this.isRecFloorBlocked = recFloorIsBlocked;
    }

    public boolean isRecFloorBlocked() {
        return this.isRecFloorBlocked;
    }

    public void setRecFloorReported(boolean isReported) {
        this.isRecFloorReported = isReported;
    }

    public boolean isRecFloorReported() {
        return this.isRecFloorReported;
    }

    public void setRecFloorPage(int recFloorPage) {
        this.recFloorPage = recFloorPage;
    }

    public int getRecFloorPage() {
        return this.recFloorPage;
    }

    public void setRecFloorPageSize(int recFloorPageSize) {
        this.recFloorPageSize = recFloorPageSize;
    }

    public int getRecFloorPageSize() {
        return this.recFloorPageSize;
    }

    /**
     * Stores the given list as is; null matches the reset state.
     */
    public void setRecSortableItems(ArrayList<SortableItem> sortableItems) {
        this.recSortableItems = sortableItems;
    }

    public ArrayList<SortableItem> getRecSortableItems() {
        return this.recSortableItems;
    }

    /**
     * Returns the live list, so additions by callers change the shared state directly.
     */
    public ArrayList getRecFloorItems() {
        return this.recFloorItems;
    }

    /**
     * One-way until the next reset.
     */
    public void markRecFloorSorted() {
        this.isRecFloorSorted = true;
    }

    public boolean isRecFloorSorted() {
        return this.isRecFloorSorted;
    }

    /**
     * hasFloorData and hasPendingData change only through their setters; reset leaves both as they
     * are.
     */
    public void setHasFloorData(boolean hasFloorData) {
        this.hasFloorData = hasFloorData;
    }

    public boolean hasFloorData() {
        return this.hasFloorData;
    }

    public void setHasPendingData(boolean hasPendingData) {
        this.hasPendingData = hasPendingData;
    }

    public boolean hasPendingData() {
        return this.hasPendingData;
    }

    /**
     * One-way: isFirstLoad returns false from here on for the life of the instance.
     */
    public void clearFirstLoad() {
        this.firstLoad = false;
    }

    public boolean isFirstLoad() {
        return this.firstLoad;
    }

    public void setWebViewCreateBeforePreload(boolean created) {
        this.isWebViewCreateBeforePreload = created;
    }

    /**
     * True once a recommend H5 tab built its web view while it was the current tab, so a later
     * preload of the other H5 tabs is skipped.
     */
    public boolean isWebViewCreateBeforePreload() {
        return this.isWebViewCreateBeforePreload;
    }

    public void setTopIndex(int topIndex) {
        this.topIndex = topIndex;
    }

    /**
     * The recommend page's selected top tab, as RecommendPageChangeListener sets it; 0 is the
     * native home tab.
     */
    public int getTopIndex() {
        return this.topIndex;
    }
}
