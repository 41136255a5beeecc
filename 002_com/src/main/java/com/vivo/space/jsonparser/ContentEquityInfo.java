/*
 * Mutable holder for a content item's equity data: content type, equity type, id and extra id,
 * with -1 and "-1" as defaults until set.
 */
package com.vivo.space.jsonparser;

public final class ContentEquityInfo{
    private int contentType = -1;
    private String equityType;
    private String id = "-1";
    private String extraId = "-1";

    public int getContentType() { return contentType; }
    public String getEquityType() { return equityType; }
    public String getId() { return id; }
    public String getExtraId() { return extraId; }
    public void setContentType(int type) { contentType = type; }
    public void setEquityType(String type) { equityType = type; }
    public void setId(String id) { this.id = id; }
    public void setExtraId(String extraId) { this.extraId = extraId; }

    /**
     * Debug text covering content type, id and equity type; extraId is left out.
     */
    @Override
    public String toString() {
        return "contentType = " + contentType + "  id = " + id + "  equityType = " + equityType;
    }
}
