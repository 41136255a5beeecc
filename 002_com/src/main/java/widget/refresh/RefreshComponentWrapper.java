package widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import com.torviria.widget.smartrefresh.constant.RefreshState;

import level.Flags;
import refresh.RefreshFooter;
import refresh.RefreshHeader;
import refresh.RefreshLayout;

/**
 * Adapts any view to the refresh header/footer contract. Each callback forwards only when
 * wrappedComponent exists and is not this wrapper, so a self-reference never recurses.
 */
public abstract class RefreshComponentWrapper extends RelativeLayout
        implements RefreshLayout {

    
    protected RefreshLayout wrappedComponent;
    
    protected View wrappedView;
    
    protected Flags spinnerStyle;

    
    /**
     * If wrapped is not a RefreshLayout, wrappedComponent stays null and every callback is a
     * no-op. A header placed in the footer slot that fills the layout, or the reverse, is flipped
     * vertically with scaleY -1.
     */
    protected RefreshComponentWrapper(@NonNull View wrapped) {
        super(wrapped.getContext(), null, 0);
        RefreshLayout realComponent = wrapped instanceof RefreshLayout ? (RefreshLayout) wrapped : null;
        this.wrappedView = wrapped;
        this.wrappedComponent = realComponent;
        if (this instanceof RefreshFooter && realComponent instanceof RefreshHeader && realComponent.getSpinnerStyle() == Flags.BOTH) {
            realComponent.getView().setScaleY(-1f);
        } else if (this instanceof RefreshHeader && realComponent instanceof RefreshFooter && realComponent.getSpinnerStyle() == Flags.BOTH) {
            realComponent.getView().setScaleY(-1f);
        }
    }

    /**
     * Inflation constructor: wrappedView and wrappedComponent stay null, so getView returns this
     * and nothing is forwarded.
     */
    public RefreshComponentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    
    /**
     * Equal when both expose the same view, so a wrapper matches the component it wraps.
     */
    @Override
    public final boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        } else
            return obj instanceof RefreshLayout && (wrappedView == null ? this : wrappedView) == ((RefreshLayout) obj).getView();
    }

    
    /**
     * Resolution order: the cached value, then the wrapped component's style, then the layout
     * params' spinnerStyle. Next, a height of 0 or MATCH_PARENT takes the first style in VALUES
     * that fills the layout (the hidden one). Otherwise NONE is used. The last three results are cached; a delegated
     * style is asked for on every call.
     */
    @Override
    @NonNull
    public final Flags getSpinnerStyle() {
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof VSmartRefreshLayout.LayoutParams) {
                spinnerStyle = ((VSmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null) {
                if (lp.height == 0 || lp.height == VSmartRefreshLayout.LayoutParams.MATCH_PARENT) {
                    for (Flags s : Flags.VALUES) {
                        if (s.hidden) {
                            spinnerStyle = s;
                            return s;
                        }
                    }
                }
            }
        }
        return spinnerStyle = Flags.NONE;
    }

    @Override
    @NonNull
    public View getView() {
        return wrappedView == null ? this : wrappedView;
    }

    /**
     * Hands the no-more-data state on to a wrapped footer; false when none takes it.
     */
    public boolean setNoMoreData(boolean noMoreData) {
        if (wrappedComponent instanceof RefreshFooter && wrappedComponent != this) {
            return ((RefreshFooter) wrappedComponent).setNoMoreData(noMoreData);
        }
        return false;
    }

    /**
     * False unless a real delegate says it supports horizontal drag.
     */
    @Override
    public final boolean isSupportHorizontalDrag() {
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }

    
    /**
     * Without a delegate, asks the kernel for the background color of the layout params'
     * backgroundColor field. Other layout params types are ignored.
     */
    @Override
    public void onInitialized(@NonNull VSmartRefreshLayout.RefreshKernel kernel, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, extend);
        } else if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof VSmartRefreshLayout.LayoutParams) {
                kernel.requestBackgroundColor(this, ((VSmartRefreshLayout.LayoutParams) lp).backgroundColor);
            }
        }
    }

    /**
     * The layout's call once it has laid this component out, after the kernel's onInitialized.
     */
    public void onLayoutInitialized(@NonNull VSmartRefreshLayout layout, int height, int extend) {
        onInitialized(layout, height, extend);
    }

    public void onInitialized(@NonNull VSmartRefreshLayout layout, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(layout.getRefreshKernel(), height, extend);
        }
    }

    /**
     * A header wrapped as a footer has footer states converted to header states, and the reverse,
     * so the wrapped component only sees states of its own kind.
     */
    @Override
    public void onStateChanged(@NonNull VSmartRefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (wrappedComponent != null && wrappedComponent != this) {
            if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader) {
                if (oldState.isFooter) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter) {
                if (oldState.isHeader) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            wrappedComponent.onStateChanged(refreshLayout, oldState, newState);
        }
    }


    
    @Override
    public void onHeaderReleased(@NonNull VSmartRefreshLayout refreshLayout, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHeaderReleased(refreshLayout, height, extend);
        }
    }

    
    /**
     * Not forwarded: the wrapped component never receives onHeaderStart.
     */
    @Override
    public void onHeaderStart(@NonNull VSmartRefreshLayout refreshLayout, int height, int extend) {
    }

    
    @Override
    public final void onPullingDistance(float percent, int offset, int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onPullingDistance(percent, offset, height);
        }
    }

    
    @Override
    public void onMoving(boolean isDragging, int offset, int height, int extendHeight, float percent) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(isDragging, offset, height, extendHeight, percent);
        }
    }

    
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

    
    /**
     * The layout's finish call; VSmartRefreshLayout only pulls vertically.
     */
    @Override
    public int onRefreshFinish(@NonNull VSmartRefreshLayout layout, boolean success) {
        return onFinish(layout, success, true);
    }

    /**
     * Returns 0 when nothing is wrapped.
     */
    public int onFinish(@NonNull VSmartRefreshLayout kernel, boolean success, boolean footer) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.onRefreshFinish(kernel, success);
        }
        return 0;
    }

    
    /**
     * Not forwarded; text state changes are dropped.
     */
    public void onStateChangedText(String state) {

    }
}
