/*
 * Holds one parsed page of the recommend response: the topic rows and the optional hot specials.
 * The parser sets specials only when the response carried at least three, keeping at most five, so
 * getSpecials can return null. Each SpecialEntry keeps the special's name, picture URL and numeric
 * sid, which the fragment uses to open its detail page.
 */
package com.vivo.space.forum.playskill;

import com.vivo.space.component.jsonparser.BaseItem;

import java.util.ArrayList;

public final class ForumPlaySkillResult {
    private ArrayList<SpecialEntry> specials;
    private ArrayList<BaseItem> topics;

    public final ArrayList<BaseItem> getTopics() {
        return this.topics;
    }

    public final ArrayList<SpecialEntry> getSpecials() {
        return this.specials;
    }

    public final void setTopics(ArrayList<BaseItem> topics) {
        this.topics = topics;
    }

    public final void setSpecials(ArrayList<SpecialEntry> specials) {
        this.specials = specials;
    }

    public static final class SpecialEntry {
        private String name;
        private String picUrl;
        private int sid;

        public final String getName() {
            return this.name;
        }

        public final String getPicUrl() {
            return this.picUrl;
        }

        public final int getSid() {
            return this.sid;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public final void setSid(int sid) {
            this.sid = sid;
        }
    }
}
