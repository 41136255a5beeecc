package com.vivo.space.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class VerticalPagerSlidingTabStrip$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    int position;

    VerticalPagerSlidingTabStrip$SavedState(Parcel parcel, byte ignored) {
        this(parcel);
    }

    private VerticalPagerSlidingTabStrip$SavedState(Parcel parcel) {
        super(parcel);
        // Must read in write order: the superclass fields first, then the position int.
        this.position = parcel.readInt();
    }

    public VerticalPagerSlidingTabStrip$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The position comes after the superclass fields, matching the read order.
        dest.writeInt(this.position);
    }
}
