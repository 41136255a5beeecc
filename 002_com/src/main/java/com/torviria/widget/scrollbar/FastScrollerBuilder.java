package com.torviria.widget.scrollbar;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.torviria.resmap.ResMapManager;

/**
 * Builds the FastScroller of one of the scrolling views (VRecyclerView, VFastListView,
 * VFastScrollView, VFastNestedScrollView): picks the scroll host for the view's type, and sets
 * the track padding, the drag thumb and the popup style it is made with.
 */
public final class FastScrollerBuilder {
    private final ViewGroup view;
    /** Null: the thumb runs along the view's own padding. */
    private Rect padding;
    private Drawable dragThumb;
    private Consumer<?> popupStyler;

    public FastScrollerBuilder(ViewGroup view) {
        this.view = view;
    }

    /** The track's insets from the view's edges. */
    public final FastScrollerBuilder setPadding(Rect padding) {
        this.padding = padding;
        return this;
    }

    /** The track follows the view's own padding. */
    public final FastScrollerBuilder applyDefaultTrack() {
        this.padding = null;
        return this;
    }

    /** The library's drag thumb. */
    public final FastScrollerBuilder setupThumb() {
        this.dragThumb = ResMapManager.byRomVer(view.getContext())
                .getDrawable(R.drawable.torviria_scrollbar_vigour_fastscroll_thumb_light_rom13_0);
        return this;
    }

    /** The popup's size, margin and centred text. */
    public final FastScrollerBuilder setupPopup() {
        this.popupStyler = new ScrollBarUtils.PopupViewConsumer();
        return this;
    }

    /** The whole default style: drag thumb and popup. */
    public final FastScrollerBuilder useMd2Style() {
        setupThumb();
        return setupPopup();
    }

    public final FastScroller build() {
        if (dragThumb == null) {
            setupThumb();
        }
        if (popupStyler == null) {
            setupPopup();
        }
        FastScroller.ScrollProvider host;
        if (view instanceof VFastListView) {
            host = new ListScrollHost((VFastListView) view);
        } else if (view instanceof VFastScrollView) {
            host = new ScrollViewHost((VFastScrollView) view);
        } else if (view instanceof VFastNestedScrollView) {
            host = new NestedScrollHost((VFastNestedScrollView) view);
        } else {
            host = new RecyclerScrollHost(view);
        }
        return new FastScroller(view, host, padding, dragThumb, popupStyler, new ScrollBarFadeAnimator(view));
    }
}
