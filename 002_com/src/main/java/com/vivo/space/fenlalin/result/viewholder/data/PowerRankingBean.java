/*
 * A serializable result item for power ranking. It holds a result string, a second-level string
 * and a flag for whether to show a suggestion.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;

import resultitem.ResultItemBase;

public class PowerRankingBean extends ResultItemBase implements Serializable {

    private static final long serialVersionUID = -2479536341026631768L;
    /**
     * Both strings are null until they are set, so readers must handle null.
     */
    private String mResult;
    /**
     * This defaults to false, so no suggestion is shown until it is set.
     */
    private boolean mShowSuggest;
    private String mSecLevel;

    public PowerRankingBean() {
    }

    public String getResult() {
        return mResult;
    }

    public String getSecLevel() {
        return mSecLevel;
    }

    public boolean isShowSuggest() {
        return mShowSuggest;
    }

    public void setResult(String result) {
        mResult = result;
    }

    public void setSecLevel(String secLevel) {
        mSecLevel = secLevel;
    }

    public void setShowSuggest(boolean showSuggest) {
        mShowSuggest = showSuggest;
    }

}
