/*
 * Holds a quick-access card made of a list of entries plus a show flag. Each entry has an id,
 * image url, name, link url, type and a read flag. MINSIZE and MAXSIZE are only declared here;
 * nothing in this class checks the list size against them.
 */
package com.vivo.space.service.jsonparser.customservice;

import java.util.ArrayList;

public class CtsQuickAccessItem extends CtsDataItem {

    public static final int MINSIZE = 4;
    public static final int MAXSIZE = 10;
    private ArrayList<QuickAccessEntry> mList = new ArrayList<>();
    /**
     * Starts true, so a new card is shown until setShow(false) is called.
     */
    private boolean mShow = true;

    public ArrayList<QuickAccessEntry> getList() {
        return this.mList;
    }

    public boolean isShow() {
        return this.mShow;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getList.
     */
    public void setList(ArrayList<QuickAccessEntry> arrayList) {
        this.mList = arrayList;
    }

    public void setShow(boolean z) {
        this.mShow = z;
    }

    public static final class QuickAccessEntry {
        private String id;
        private String imageUrl;
        private String name;
        private String linkUrl;
        private int type;
        public final String getId() {
            return this.id;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final String getName() {
            return this.name;
        }

        public final int getType() {
            return this.type;
        }

        public final String getLinkUrl() {
            return this.linkUrl;
        }

        /**
         * Starts false, and markRead only sets it to true; nothing in this class clears it again.
         */
        private boolean read;
        public final boolean isRead() {
            return this.read;
        }

        public final void setId(String str) {
            this.id = str;
        }

        public final void setImageUrl(String str) {
            this.imageUrl = str;
        }

        public final void markRead() {
            this.read = true;
        }

        public final void setName(String str) {
            this.name = str;
        }

        public final void setType(int i) {
            this.type = i;
        }

        public final void setLinkUrl(String str) {
            this.linkUrl = str;
        }
    }
}
