package com.vivo.space.jsonparser.personalized;

import java.util.List;

/**
 * Exposed cluster content as the group feed request sends it, so the server can filter what the
 * user has already seen.
 */
public final class ExposedInfo {

    private ExposedInfo() {
    }

    /**
     * One exposed item: its user group content id, content type, equity type (membership benefit
     * pages only) and product ids. Gson writes the fields as they are.
     */
    public static final class ExposedInfoBuilder {
        private int extraId = -1;
        private int contentType = -1;
        private String equityType;
        private List<Integer> ids;

        public void setExtraId(int extraId) {
            this.extraId = extraId;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setEquityType(String equityType) {
            this.equityType = equityType;
        }

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }

        @Override
        public String toString() {
            return "ExposedInfo(extraId=" + extraId + ", contentType=" + contentType + ", equityType=" + equityType + ", ids=" + ids + ")";
        }
    }
}
