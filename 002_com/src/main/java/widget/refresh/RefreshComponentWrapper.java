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

import component.RefreshFooter;
import component.RefreshFooterView;
import component.RefreshHeader;
import component.RefreshLayout;
import style.SpinnerStyle;

/**
 * Adapts any view to the refresh header/footer contract. Each callback forwards only when
 * wrappedComponent exists and is not this wrapper, so a self-reference never recurses.
 */
public abstract class RefreshComponentWrapper extends RelativeLayout
        implements RefreshFooterView {

    
    protected RefreshFooterView wrappedComponent;
    
    protected View wrappedView;
    
    protected SpinnerStyle spinnerStyle;

    
    /**
     * If wrapped is not a RefreshFooterView, wrappedComponent stays null and every callback is a
     * no-op. A header placed in the footer slot that fills the layout, or the reverse, is flipped
     * vertically with scaleY -1.
     */
    protected RefreshComponentWrapper(@NonNull View wrapped) {
        super(wrapped.getContext(), null, 0);
        RefreshFooterView realComponent = wrapped instanceof RefreshFooterView ? (RefreshFooterView) wrapped : null;
        this.wrappedView = wrapped;
        this.wrappedComponent = realComponent;
        if (this instanceof RefreshFooter && realComponent instanceof RefreshHeader && realComponent.getSpinnerStyle() == SpinnerStyle.MATCH_LAYOUT) {
            realComponent.getView().setScaleY(-1f);
        } else if (this instanceof RefreshHeader && realComponent instanceof RefreshFooter && realComponent.getSpinnerStyle() == SpinnerStyle.MATCH_LAYOUT) {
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
            return obj instanceof RefreshFooterView && (wrappedView == null ? this : wrappedView) == ((RefreshFooterView) obj).getView();
    }

    
    /**
     * Resolution order: the cached value, then the wrapped component's style, then the layout
     * params' b field. Next, a height of 0 or MATCH_PARENT takes the first style in VALUES that
     * fills the layout. Otherwise DEFAULT is used. The last three results are cached; a delegated
     * style is asked for on every call.
     */
    @Override
    @NonNull
    public final SpinnerStyle getSpinnerStyle() {
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof VSmartRefreshLayout.LayoutParams) {
                spinnerStyle = ((VSmartRefreshLayout.LayoutParams) lp).b;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null) {
                if (lp.height == 0 || lp.height == VSmartRefreshLayout.LayoutParams.MATCH_PARENT) {
                    for (SpinnerStyle s : SpinnerStyle.VALUES) {
                        if (s.fillsLayout) {
                            spinnerStyle = s;
                            return s;
                        }
                    }
                }
            }
        }
        return spinnerStyle = SpinnerStyle.DEFAULT;
    }

    @Override
    @NonNull
    public final View getView() {
        return wrappedView == null ? this : wrappedView;
    }

    @Override
    public boolean setEnableNested(boolean enable) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.setEnableNested(enable);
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
     * Without a delegate, registers this wrapper with the kernel using the layout params' a field.
     * Other layout params types are ignored.
     */
    @Override
    public void setupKernel(@NonNull VSmartRefreshLayout.d_2 kernel, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setupKernel(kernel, height, extend);
        } else if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof VSmartRefreshLayout.LayoutParams) {
                kernel.d(this, ((VSmartRefreshLayout.LayoutParams) lp).a);
            }
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshLayout kernel, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, extend);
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
    public void onReleased(@NonNull VSmartRefreshLayout refreshLayout, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(refreshLayout, height, extend);
        }
    }

    
    /**
     * Not forwarded: the wrapped component never receives onStartAnimator.
     */
    @Override
    public void onStartAnimator(int height) {
    }

    
    @Override
    public final void onMoving(float percent, int offset, int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(percent, offset, height);
        }
    }

    
    @Override
    public void onDragging(boolean isDragging, int percent, int offset, int extendHeight, float height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onDragging(isDragging, percent, offset, extendHeight, height);
        }
    }

    
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

    
    /**
     * Returns 0 when nothing is wrapped.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout kernel, boolean success, boolean footer) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.onFinish(kernel, success, footer);
        }
        return 0;
    }

    
    /**
     * Not forwarded; text state changes are dropped.
     */
    @Override
    public void onStateChangedText(String state) {

    }
}
