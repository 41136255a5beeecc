/*
 * Runs AnimationGroups from Choreographer frame callbacks on the main looper. Callers post work to
 * mainHandler, and the static addGroup and removeGroupsByController then change the animations
 * list on that thread. addGroup starts a group and registers the frame callback when none is
 * pending. dispatchFrame advances the groups, drops finished ones, notifies frameListener, and
 * re-registers while any groups remain.
 */
package lighteffect.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.vivo.space.component.share.component.ui.DialogDeferredTask;

import android.os.Trace;

import log.util.FreLog;

import java.util.ArrayList;

/**
 * 渐变帧数处理类
 */
public final class AnimationDispatcher {
    // 主线程
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 渐变闭包列表
    private final ArrayList<AnimationGroup> animations = new ArrayList<>();

    // 帧间隔(ms)
    protected float frameIntervalMs = 0;

    // 最后一次帧处理时间
    private long lastFrameTime = 0L;

    // 是否在注册帧回调
    private boolean scheduled = false;

    // 帧回调监听器
    protected AnimationController.FrameListener frameListener = null;

    // 帧回调
    private final ChoreographerCallback frameCallback = new ChoreographerCallback(this);

    /**
     * 移除渐变组
     */
    public void removeGroup(AnimationGroup group) {
        // Running entries are copies made by AnimationGroup.copy, so the match is by parent.
        // Passing a controller's template group removes every copy started from it.
        mainHandler.post(() -> {
            try {
                // 从列表中移除
                animations.removeIf(new AnimationMatchPredicate(group));
            } catch (Exception e) {
                FreLog.logError("AnimationDispatcher",
                        "removeAnimationGroup exception: " +  e);
            }
        });
    }

    /**
     * 延时添加渐变组
     * @param group 渐变组
     */
    public void postAddGroup(AnimationGroup group) {
        mainHandler.post(new DispatchRunnable(0, this, group));
    }

    /**
     * 添加渐变组(主线程中运行)
     * @param group 渐变组
     */
    public static void addGroup(AnimationDispatcher dispatcher, AnimationGroup group) {
        // 加入渐变列表
        dispatcher.animations.add(group);
        // 初始化渐变配置
        group.start();
        // scheduled keeps at most one frame callback pending. dispatchFrame clears it when the
        // list empties, so the next add registers again.
        if (!dispatcher.scheduled) {
            dispatcher.scheduled = true;
            Trace.beginSection("[LightEffect]AnimationDispatcher#postFrameCallback");
            Choreographer.getInstance()
                    .postFrameCallback(dispatcher.frameCallback);
            Trace.endSection();
        }
    }

    /**
     * 延时移除渐变组
     * @param controller 渐变控制器
     */
    public void postRemoveGroups(AnimationController controller) {
        mainHandler.post(new DialogDeferredTask(1, this, controller));
    }

    /**
     * 移除控制器所有渐变组(主线程中运行)
     * @param controller 渐变控制器
     */
    public static void removeGroupsByController(AnimationDispatcher dispatcher,
                                                AnimationController controller) {
        try {
            // 从列表中移除
            dispatcher.animations.removeIf(new GroupMatchPredicate(controller));
        } catch (Exception e) {
            FreLog.logError("AnimationDispatcher",
                    "removeAnimationGroups exception: " +  e);
        }
    }

    /**
     * 设置帧间隔
     * @param framesPerSecond 每秒帧数
     */
    public void setFrameInterval(int framesPerSecond) {
        // Example: 60 gives floor(1000/60) = 16 ms. Zero or a negative value sets 0, which lets
        // every frame through.
        if (framesPerSecond > 0) {
            // 间隔向下取整
            frameIntervalMs =
                    (float) Math.floor(1000 / (float) framesPerSecond);
        } else {
            frameIntervalMs = 0;
        }
    }

    /**
     * 系统帧回调处理
     * @param frameTimeNanos 帧回调时间(单位:纳秒)
     */
    public static void dispatchFrame(AnimationDispatcher dispatcher, long frameTimeNanos) {
        if (dispatcher.scheduled) {
            // Milliseconds since the last processed frame; the first callback passes because
            // lastFrameTime starts at 0. With a 16 ms interval, frames 16.7 ms apart are each
            // processed, while frames 8.3 ms apart are processed every other time.
            double time = (double) (frameTimeNanos - dispatcher.lastFrameTime) / 1e6;
            double interval = dispatcher.frameIntervalMs;
            if (time >= interval) {
                // 记录本次帧回调时间
                dispatcher.lastFrameTime = frameTimeNanos;
                ArrayList<AnimationGroup> animations = dispatcher.animations;
                // 移除所有已结束的闭包
                animations.removeIf(new FrameTimePredicate(frameTimeNanos));

                // 调用帧回调监听器
                AnimationController.FrameListener frameListener = dispatcher.frameListener;
                if (frameListener != null) {
                    frameListener.onUpdate();
                }
            }
            // 如果渐变闭包不为空，则注册下一帧回调
            if (!dispatcher.animations.isEmpty()) {
                Trace.beginSection("[LightEffect]AnimationDispatcher#postFrameCallback");
                Choreographer.getInstance()
                        .postFrameCallback(dispatcher.frameCallback);
                Trace.endSection();
            } else {
                dispatcher.scheduled = false;
            }
        }
    }
}
