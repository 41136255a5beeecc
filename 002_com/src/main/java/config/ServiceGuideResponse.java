/*
 * Parsed service-guide reply: the "data" array is read into groups, and each TroubleItemGroup
 * holds a sub-code, a trouble-item label, a list of scene pages given as LinkConfigInfo links, and
 * a list of check items. getGroups returns the list Gson built, or null when the key is missing.
 */
package config;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ServiceGuideResponse extends BaseServerBean {
    /**
     * The JSON key is "data" although the field is named groups, so the wire format depends on the
     * annotation and not on the field name.
     */
    @SerializedName("data")
    private List<TroubleItemGroup> groups;

    public final List<TroubleItemGroup> getGroups() {
        return this.groups;
    }

    /**
     * One link entry; linkName is read from JSON but has no getter, so it is visible only through
     * toString.
     */
    public static final class LinkConfigInfo {
        @SerializedName("linkCode")
        private String linkCode;
        @SerializedName("linkContent")
        private String linkContent;
        @SerializedName("linkName")
        private String linkName;
        @SerializedName("linkUrl")
        private String linkUrl;

        public final String getLinkCode() {
            return this.linkCode;
        }

        public final String getLinkContent() {
            return this.linkContent;
        }

        public final String getLinkUrl() {
            return this.linkUrl;
        }

        @Override
        public final String toString() {
            return android.support.v4.media.d_2.a(new StringBuilder("LinkConfigInfo{mLinkCode='").append(this.linkCode)
                    .append("', mLinkName='").append(this.linkName).append("', mLinkUrl='").append(this.linkUrl)
                    .append("', mLinkContent='"), this.linkContent, "'}");
        }
    }

    public static final class TroubleItemGroup {
        /**
         * The JSON keys carry a Vos suffix that the field names drop; subTroubleItem is parsed but
         * has no getter here.
         */
        @SerializedName("scenePageVos")
        private List<LinkConfigInfo> scenePages;
        @SerializedName("sceneCheckItemVos")
        private List<SubCheckItem> sceneCheckItems;
        @SerializedName("subCode")
        private String subCode;
        @SerializedName("subTroubleItem")
        private String subTroubleItem;

        public final List<LinkConfigInfo> getScenePages() {
            return this.scenePages;
        }

        public final List<SubCheckItem> getSceneCheckItems() {
            return this.sceneCheckItems;
        }

        public final String getSubCode() {
            return this.subCode;
        }
    }
}
