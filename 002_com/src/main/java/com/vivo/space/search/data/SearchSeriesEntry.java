package com.vivo.space.search.data;

/**
 * One product series (SPU) of the result page's series row: its SPU id and title. The SPU id is
 * the entry's key in the row's id.
 */
public class SearchSeriesEntry {
    private String mSpuId;
    private String mTitle;

    public String getSpuId() {
        return mSpuId;
    }

    public void setSpuId(String spuId) {
        this.mSpuId = spuId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getUniqueKey() {
        return String.valueOf(mSpuId);
    }

    @Override
    public String toString() {
        return "SearchSeriesEntry{mSpuId=" + mSpuId + ", mTitle=" + mTitle + '}';
    }
}
