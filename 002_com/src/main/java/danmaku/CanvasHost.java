package danmaku;

import android.graphics.Canvas;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.graphics.items.ItemProvider;
import app.timer.IntervalBase;
import app.timer.PlaybackClock;
import app.touch2.TouchListener;
import overlay.layer.LayerManager;
import ui.touch.TouchableSequence;

/**
 * The danmaku engine behind one DanmakuView: items added here wait on the play clock, are handed
 * to the layers by their type when due, and are drawn on each frame while the engine runs.
 */
public final class CanvasHost {
    private static final String TAG = "CanvasHost";

    private final View view;
    private final DrawContext config = new DrawContext();
    private final LayerManager layerManager;
    private final PlaybackClock clock;
    /** The rows and tracks the layers laid out; they take the touches on their items. */
    private final List<TouchableSequence> sequences = new CopyOnWriteArrayList<>();
    private TouchListener touchTarget;
    private boolean running;

    public CanvasHost(View view) {
        this.view = view;
        this.layerManager = new LayerManager(this);
        this.clock = new PlaybackClock(this);
    }

    public DrawContext getConfig() {
        return config;
    }

    public static void start(CanvasHost host) {
        host.start();
    }

    /** Starts or resumes the clock at the time it stopped and draws again. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        clock.start(clock.updateElapsed());
        view.invalidate();
    }

    public void stop() {
        running = false;
        clock.pause();
        view.invalidate();
    }

    /** Drops every item of every layer; the clock keeps its time. */
    public void clear() {
        layerManager.clearType(1000);
        view.invalidate();
    }

    /** Queues an item; the next frame hands it to the layer of its type. */
    public void addItem(IntervalBase item) {
        clock.enqueue(item);
        view.invalidate();
    }

    /** Registers a factory of the chart items that draw one type of item. */
    public void register(ItemProvider provider) {
        layerManager.addItem(provider);
    }

    public void register(TouchableSequence sequence) {
        sequences.add(sequence);
    }

    public void unregister(TouchableSequence sequence) {
        sequences.remove(sequence);
        if (touchTarget == sequence) {
            touchTarget = null;
        }
    }

    /** A layer reports an item shown (1000) or let go (1001). */
    public void sendMessage(Message message) {
        LogUtils.verbose(TAG, "item message " + message.what + " " + message.obj);
        message.recycle();
    }

    public void updateSize(int width, int height) {
        layerManager.setSize(width, height);
    }

    public void draw(View view, Canvas canvas) {
        long time = clock.updateElapsed();
        List<IntervalBase> ready = new ArrayList<>(clock.drainReady());
        if (!ready.isEmpty()) {
            layerManager.distributeItems(time, ready);
        }
        layerManager.countVisibleItems(time, running, false);
        layerManager.drawItems(canvas);
        config.getDrawState().onFrameDrawn();
        if (running) {
            view.postInvalidateOnAnimation();
        }
    }

    /** The layer that takes the down event gets the rest of the gesture. */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchTarget = layerManager.getTouchListener(event);
            return touchTarget != null;
        }
        TouchListener target = touchTarget;
        if (target == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            touchTarget = null;
        }
        return target.onTouchEvent(event);
    }
}
