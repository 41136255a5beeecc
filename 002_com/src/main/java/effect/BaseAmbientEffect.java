package effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.render2.RenderTree;
import lighteffect.animation.AnimationConfig;

/**
 * Base of the light effects: a render tree (its nodes drawn in order) with the effect's size and
 * its animations. Animations are kept per id; startAnimation runs those of one id and start runs
 * all of them. Each running animation drives its config's listeners with a value from 0 to 1 and
 * asks for a redraw on every frame.
 */
public class BaseAmbientEffect extends RenderTree {
    private final SparseArray<List<AnimationConfig>> animations = new SparseArray<>();
    private final Map<AnimationConfig, ValueAnimator> runningAnimators = new HashMap<>();
    private int vibrancyLayers;
    private float vibrancy = 1.0f;
    /**
     * Set once HDR vibrancy layers are given; nodes created afterwards take it on.
     */
    protected boolean vibrancyEnabled;

    public BaseAmbientEffect(Context context) {
        super(context);
        setName(getClass().getSimpleName());
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Called with the size of the view the effect draws on.
     */
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        resize(width, height, oldWidth, oldHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        onDraw(canvas);
    }

    /**
     * Draws the effect's nodes.
     */
    protected void onDraw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * Hands the current size to the tree's and the nodes' size listeners, so nodes added after
     * the last size change are laid out too.
     */
    protected void initialize() {
        resize(this.width, this.height, this.width, this.height);
    }

    public void requestRender() {
        notifyChanged();
    }

    public final void setDrawListener(PreDrawListener listener) {
        setPreDrawListener(listener);
    }

    public final void setSizeChangedListener(SizeChangedListener listener) {
        setSizeListener(listener);
    }

    public final void setDebugTextPosition(float x, float y) {
        setDebugPosition(x, y);
    }

    public final void addChild(DrawNode node) {
        addNode(node);
    }

    public final void addRenderNode(DrawNode node) {
        addNode(node);
    }

    public final void addEdgeNode(DrawNode node) {
        addNode(node);
    }

    /**
     * Inner nodes are drawn under the edge nodes.
     */
    public final void addInnerNode(DrawNode node) {
        addNodeFirst(node);
    }

    /**
     * The HDR layers (a mask of 1 and 2) drawn with extra brightness, and how much.
     */
    public final void setLayerVibrancy(int layers, float vibrancy) {
        this.vibrancyLayers = layers;
        this.vibrancy = vibrancy;
        this.vibrancyEnabled = layers != 0;
        notifyChanged();
    }

    public final int getVibrancyLayers() {
        return this.vibrancyLayers;
    }

    public final float getVibrancy() {
        return this.vibrancy;
    }

    public void addAnimation(AnimationConfig config) {
        addAnimation(0, config);
    }

    public void addAnimation(int id, AnimationConfig config) {
        if (config == null) {
            return;
        }
        List<AnimationConfig> list = this.animations.get(id);
        if (list == null) {
            list = new ArrayList<>();
            this.animations.put(id, list);
        }
        if (!list.contains(config)) {
            list.add(config);
        }
    }

    public void registerAnimation(int id, AnimationConfig config) {
        addAnimation(id, config);
    }

    /**
     * Stops the animation and forgets it under every id.
     */
    public void removeAnimation(AnimationConfig config) {
        cancel(config);
        for (int i = 0; i < this.animations.size(); i++) {
            this.animations.valueAt(i).remove(config);
        }
    }

    public void removeAnimation(int id, AnimationConfig config) {
        cancel(config);
        List<AnimationConfig> list = this.animations.get(id);
        if (list != null) {
            list.remove(config);
        }
    }

    public void startAnimation(int id) {
        List<AnimationConfig> list = this.animations.get(id);
        if (list == null) {
            return;
        }
        for (AnimationConfig config : new ArrayList<>(list)) {
            run(config);
        }
    }

    /**
     * Stops the running animations of one id; they stay registered and can be started again.
     */
    public void stopAnimation(int id) {
        List<AnimationConfig> list = this.animations.get(id);
        if (list == null) {
            return;
        }
        for (AnimationConfig config : new ArrayList<>(list)) {
            cancel(config);
        }
    }

    /**
     * Starts every animation the effect holds.
     */
    public void start() {
        for (int i = 0; i < this.animations.size(); i++) {
            startAnimation(this.animations.keyAt(i));
        }
    }

    public void stop() {
        for (AnimationConfig config : new ArrayList<>(this.runningAnimators.keySet())) {
            cancel(config);
        }
    }

    private void cancel(AnimationConfig config) {
        ValueAnimator animator = this.runningAnimators.remove(config);
        if (animator != null) {
            animator.cancel();
        }
        if (config != null) {
            config.started = false;
        }
    }

    private void run(final AnimationConfig config) {
        cancel(config);
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setStartDelay(Math.max(0, config.startDelay));
        animator.setDuration(Math.max(0, config.duration));
        if (config.interpolator != null) {
            animator.setInterpolator(config.interpolator);
        }
        animator.setRepeatMode(config.repeatMode);
        animator.setRepeatCount(config.repeatCount);
        final int[] frame = {0};
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (config.valueListener != null) {
                    config.valueListener.onValueChanged2(value);
                }
                if (config.updateListener != null) {
                    config.updateListener.onUpdate(value, frame[0]++);
                }
                notifyChanged();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                config.started = true;
                if (config.startListener != null) {
                    config.startListener.onStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                this.cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                config.started = false;
                if (runningAnimators.get(config) == animator) {
                    runningAnimators.remove(config);
                }
                if (!this.cancelled && config.endListener != null) {
                    config.endListener.onEnd();
                }
            }
        });
        this.runningAnimators.put(config, animator);
        animator.start();
    }
}
