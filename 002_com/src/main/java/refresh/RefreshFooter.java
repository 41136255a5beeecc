package refresh;

import androidx.annotation.RestrictTo;

/**
 * The interface Refresh footer.
 */
public interface RefreshFooter extends RefreshLayout {
    /**
     * Sets no more data.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
