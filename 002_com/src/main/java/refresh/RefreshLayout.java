/*
 * Defines the contract that a header or footer view implements to take part in a
 * VSmartRefreshLayout. The view is initialized with the layout's kernel and its height limits, is
 * told of drag offsets and pull percent while moving, and is notified on release and when the
 * refresh animation starts. It returns a value from onRefreshFinish when refreshing ends. It also
 * supplies its view, spinner style and colors, and reports whether horizontal drag is allowed.
 * Restricted members are for the library and subclasses, not for app code.
 */
package refresh;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.refresh.OnStateChangedListener;
import com.torviria.widget.smartrefresh.VSmartRefreshLayout;

import level.Flags;

/**
 * 刷新布局接口
 */
public interface RefreshLayout extends OnStateChangedListener {
    /**
     * Inits this.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull VSmartRefreshLayout.RefreshKernel kernel, int height, int maxHeight);

    /**
     * On moving.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean dragging, int offset, int height, int maxHeight, float percent);

    /**
     * On released.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onHeaderReleased(@NonNull VSmartRefreshLayout layout, int height, int maxHeight);

    /**
     * On animator start.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onHeaderStart(@NonNull VSmartRefreshLayout layout, int height, int maxHeight);

    /**
     * On finished.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onRefreshFinish(@NonNull VSmartRefreshLayout layout, boolean success);

    /**
     * Sets primary colors.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * Gets view.
     */
    @NonNull
    View getView();

    /**
     * Gets spinner style.
     */
    @NonNull
    Flags getSpinnerStyle();

    /**
     * Support horizontal drag boolean.
     */
    boolean isSupportHorizontalDrag();

    /**
     * Gets animation duration.
     */
    default int getAnimationDuration() {
        // Default of 300, applied to every implementation that does not override it.
        return 300;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onPullingDistance(float percent, int offset, int maxOffset);
}
