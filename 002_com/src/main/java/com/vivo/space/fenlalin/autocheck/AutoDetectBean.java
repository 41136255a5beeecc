/*
 * Data classes for a detection report that Gson fills from JSON, matching keys by the
 * SerializedName annotations rather than the field names. The top level holds a list of projects.
 * Each project has a name, a flag, a state, a type and a list of second-level entries, and each
 * entry holds a count, a state and a name. Each toString nests the inner beans' own toString,
 * producing one readable dump of the whole tree.
 */
package com.vivo.space.fenlalin.autocheck;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AutoDetectBean {

    /**
     * Stays null when the JSON lacks this key, so callers of getProjectList must handle null as
     * well as an empty list.
     */
    @SerializedName("autoDetectProjectList")
    private List<AutoDetectProjectListBean> mAutoDetectProjectList;

    public final List<AutoDetectProjectListBean> getProjectList() {
        return mAutoDetectProjectList;
    }

    public final void setProjectList(List<AutoDetectProjectListBean> projectList) {
        this.mAutoDetectProjectList = projectList;
    }

    public static final class AutoDetectProjectListBean {

        @SerializedName("detectName")
        private String mDetectName;
        /**
         * The JSON key is matched exactly, so it must keep its spelling here for Gson to fill this
         * flag.
         */
        @SerializedName("hasMutlSecondList")
        private boolean mHasMutlSecondList;
        /**
         * Only toString reads this field here; it has no getter.
         */
        @SerializedName("detectState")
        private int mDetectState;
        @SerializedName("type")
        private int mType;

        @SerializedName("autoSecondList")
        private List<AutoSecondListBean> mAutoSecondList;

        public List<AutoSecondListBean> getAutoSecondList() {
            return mAutoSecondList;
        }

        public String getDetectName() {
            return mDetectName;
        }

        public int getType() {
            return mType;
        }

        @Override
        public String toString() {
            return "AutoDetectProjectListBean{" +
                    "mDetectName='" + mDetectName + '\'' +
                    ", mHasMutlSecondList=" + mHasMutlSecondList +
                    ", mDetectState=" + mDetectState +
                    ", mType=" + mType +
                    ", mAutoSecondList=" + mAutoSecondList +
                    '}';
        }

        /**
         * Implements Serializable while the enclosing beans don't, so a single entry can be
         * serialized on its own but a whole project cannot.
         */
        public static class AutoSecondListBean implements Serializable {
            /**
             * Fixed version id keeps serialized entries readable across builds while the fields
             * stay compatible; change it only on an incompatible field change.
             */
            private static final long serialVersionUID = -6710771508399959356L;
            @SerializedName("num")
            private int mNum;

            @SerializedName("secondDetectState")
            private int mSecondDetectState;

            @SerializedName("secondName")
            private String mSecondName;

            public int getNum() {
                return mNum;
            }

            public int getSecondDetectState() {
                return mSecondDetectState;
            }

            public String getSecondName() {
                return mSecondName;
            }

            /**
             * Within a project, only second-level entries have setters, so they can be built or
             * edited in code, while project entries get their values only from Gson.
             */
            public void setNum(int num) {
                this.mNum = num;
            }

            public void setSecondDetectState(int secondDetectState) {
                this.mSecondDetectState = secondDetectState;
            }

            public void setSecondName(String secondName) {
                this.mSecondName = secondName;
            }
        }
    }

    @Override
    public String toString() {
        return "AutoDetectBean{" +
                "mAutoDetectProjectList=" + mAutoDetectProjectList +
                '}';
    }
}
