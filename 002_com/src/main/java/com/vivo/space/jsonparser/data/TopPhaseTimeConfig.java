/*
 * Holds four long end values named for the before-picture, before-video, on-live and after-picture
 * phases. All four are final and set once in the constructor. equals and hashCode both use all
 * four fields, so two configs with the same values match as map keys or set members. toString
 * prints the four values in field order.
 */
package com.vivo.space.jsonparser.data;

import android.support.v4.media.session.b_2;

import com.vivo.space.common.bean.CustomServiceDelegateRouter;

public final class TopPhaseTimeConfig {
    private final long beforePicEnd;
    private final long beforeVideoEnd;
    private final long onLiveEnd;
    private final long afterPicEnd;

    public TopPhaseTimeConfig(long beforePicEnd, long beforeVideoEnd, long onLiveEnd, long afterPicEnd) {
        this.beforePicEnd = beforePicEnd;
        this.beforeVideoEnd = beforeVideoEnd;
        this.onLiveEnd = onLiveEnd;
        this.afterPicEnd = afterPicEnd;
    }

    public final long getAfterPicEnd() {
        return this.afterPicEnd;
    }

    public final long getBeforePicEnd() {
        return this.beforePicEnd;
    }

    public final long getBeforeVideoEnd() {
        return this.beforeVideoEnd;
    }

    public final long getOnLiveEnd() {
        return this.onLiveEnd;
    }

    @Override
    public final int hashCode() {
        // Takes beforePicEnd's hash times 31 and passes it to combineHash twice with 31, first
        // with beforeVideoEnd and then with onLiveEnd. Finally it adds afterPicEnd's hash without
        // a multiplier.
        int hash = CustomServiceDelegateRouter.combineHash(CustomServiceDelegateRouter.combineHash(
                Long.hashCode(this.beforePicEnd) * 31, 31, this.beforeVideoEnd), 31, this.onLiveEnd);
        return Long.hashCode(this.afterPicEnd) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder(
                "TopPhaseTimeConfig(beforePicEnd=");
        sb2.append(this.beforePicEnd);
        sb2.append(", beforeVideoEnd=");
        sb2.append(this.beforeVideoEnd);
        sb2.append(", onLiveEnd=");
        sb2.append(this.onLiveEnd);
        sb2.append(", afterPicEnd=");
        return b_2.b(sb2, this.afterPicEnd, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check returns early when an object is compared with itself, skipping the
        // field comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(obj instanceof TopPhaseTimeConfig)) {
            return false;
        }
        TopPhaseTimeConfig topPhaseTimeConfig = (TopPhaseTimeConfig) obj;
        // Fields are compared with exact long equality in constructor-parameter order, and the
        // first mismatch returns false.
        if (this.beforePicEnd != topPhaseTimeConfig.beforePicEnd) {
            return false;
        }
        if (this.beforeVideoEnd != topPhaseTimeConfig.beforeVideoEnd) {
            return false;
        }
        if (this.onLiveEnd != topPhaseTimeConfig.onLiveEnd) {
            return false;
        }
        return this.afterPicEnd == topPhaseTimeConfig.afterPicEnd;
    }
}
