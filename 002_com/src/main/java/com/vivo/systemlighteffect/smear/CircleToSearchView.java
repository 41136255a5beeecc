/*
 * FrameLayout that stacks two full-size children: a hidden CircleSearchTransitionView added first
 * and a SmearView added after it, so the smear layer draws on top. startCircleSearch hides the
 * smear, shows the transition view, passes it the smear's path bounds and starts its animation.
 * Both constructors run setupViews, which creates the two children that method relies on.
 */
package com.vivo.systemlighteffect.smear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.playengine.engine.VisibleRunnable;

/**
 * CircleToSearch视图
 * 集成手势绘制和圆环动画
 */
@Deprecated
public class CircleToSearchView extends FrameLayout {

    private enum State {
        CIRCLE, LOADING
    }

    private SmearView smearView;
    private CircleSearchTransitionView circleSearchView;

    public CircleToSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public CircleToSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    public static void startCircleSearch(CircleToSearchView view) {
        view.smearView.setVisibility(GONE);
        view.circleSearchView.setVisibility(VISIBLE);
        // getPathBounds must return a non-null rectangle, because setCircleResultRect reads its
        // bounds straight away.
        view.circleSearchView.setCircleResultRect(view.smearView.getPathBounds());
        view.circleSearchView.startTransition();
    }

    private void setupViews(Context context) {
        circleSearchView = new CircleSearchTransitionView(context);
        circleSearchView.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        circleSearchView.setLayoutParams(layoutParams);
        addView(circleSearchView);

        smearView = new SmearView(context);
        smearView.initView(SmearView.SmearType.CIRCLE_SEARCH);

        LayoutParams paintViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        smearView.setLayoutParams(paintViewLayoutParams);

        addView(smearView);

        State state = State.CIRCLE;
        switch (state) {
            case CIRCLE:
                break;
            case LOADING:
                smearView.animate().alpha(0).setDuration(1000).withEndAction(new VisibleRunnable(this, 2)).start();
                break;
        }
    }
}
