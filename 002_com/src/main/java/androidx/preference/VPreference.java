package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A preference shown as a card; the card can allow the list's divider below it.
 */
public class VPreference extends Preference {
    private boolean mCardDividerShow;

    public VPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VPreference(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Shows or hides the card's divider; the bound view is redrawn when the value changes.
     */
    public void setCardCardDividerShow(boolean show) {
        if (mCardDividerShow != show) {
            mCardDividerShow = show;
            notifyChanged();
        }
    }

    public boolean isCardDividerShow() {
        return mCardDividerShow;
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.setDividerAllowedBelow(mCardDividerShow);
    }
}
