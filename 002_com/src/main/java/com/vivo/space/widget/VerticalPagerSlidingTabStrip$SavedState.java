/*
 * Parcelable view state for VerticalPagerSlidingTabStrip that appends one int, the selected tab
 * position, after the superclass state. writeToParcel and the parcel constructor must keep that
 * same order.
 */
package com.vivo.space.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class VerticalPagerSlidingTabStrip$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    int position;

    /**
     * Package-visible entry point used by SavedStateCreator; the byte argument is ignored and only
     * reaches the private parcel constructor.
     */
    VerticalPagerSlidingTabStrip$SavedState(Parcel parcel, byte ignored) {
        this(parcel);
    }

    private VerticalPagerSlidingTabStrip$SavedState(Parcel parcel) {
        super(parcel);
        // Read only after super(parcel) has consumed the base state, mirroring writeToParcel.
        this.position = parcel.readInt();
    }

    public VerticalPagerSlidingTabStrip$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.position);
    }

    /**
     * Rebuilds the saved state from its parcel, through the package-visible constructor.
     */
    static final class SavedStateCreator implements Parcelable.Creator<VerticalPagerSlidingTabStrip$SavedState> {
        @Override
        public VerticalPagerSlidingTabStrip$SavedState createFromParcel(Parcel source) {
            return new VerticalPagerSlidingTabStrip$SavedState(source, (byte) 0);
        }

        @Override
        public VerticalPagerSlidingTabStrip$SavedState[] newArray(int size) {
            return new VerticalPagerSlidingTabStrip$SavedState[size];
        }
    }
}
