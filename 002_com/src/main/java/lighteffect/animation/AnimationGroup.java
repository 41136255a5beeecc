/*
 * Keeps AnimationConfigs on one shared timeline. A controller holds a template group. Each run
 * uses copy(), which copies the list but shares the config objects and records the template as
 * parent. AnimationDispatcher calls start once when a copy is added and advanceTo on every
 * processed frame, removing the copy when advanceTo returns true.
 */
package lighteffect.animation;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Iterator;

/** 渐变组 */
public final class AnimationGroup {

    // 配置列表
    private ArrayList<AnimationConfig> configs = new ArrayList<>();

    // 上次更新时间
    private long lastTime = 0L;

    // 已过去的总时间
    private long elapsed = 0L;

    // 所属渐变控制器
    private AnimationController controller = null;

    // 父渐变组
    private AnimationGroup parent = null;

    /**
     * 计算渐变的实际比例
     * @param config 渐变配置
     * @param ratio 渐变比例
     * @return 实际比例
     */
    private static float applyRepeatMode(AnimationConfig config, float ratio) {
        // Folds a ratio past 1 into one pass. With repeatCount 2, RESTART maps 2.3 to 0.3. REVERSE
        // maps 1.3 to 0.7 and 2.3 to 0.3. At count + 1 the ratio pins to 0 for REVERSE with an odd
        // count, since that last pass ran backward, and to 1 otherwise.
        if (ratio <= 1.0) {
            return ratio;
        }
        if (config.repeatCount <= 0) {
            if (config.repeatCount != ValueAnimator.INFINITE) {
                return 1.0f;
            }
        } else if (ratio >= (float) config.repeatCount + 1) {
            return config.repeatMode == ValueAnimator.REVERSE && config.repeatCount % 2 != 0 ? 0.0f : 1.0f;
        }
        if (config.repeatMode == ValueAnimator.RESTART) {
            return ratio - (float) Math.floor(ratio);
        }
        if ((int) Math.floor(ratio) % 2 != 0) {
            return 1 - (ratio - (float) Math.floor(ratio));
        }
        return ratio - (float) Math.floor(ratio);
    }

    /**
     * 构造函数
     */
    public AnimationGroup(AnimationController controller) {
        this.controller = controller;
    }

    /**
     * 获取父渐变组
     * @return 父渐变组
     */
    public AnimationGroup getParent() {
        return parent;
    }

    /**
     * 获取控制器
     * @return 控制器
     */
    public AnimationController getController() {
        return controller;
    }

    // 添加配置
    public void addConfig(AnimationConfig config) {
        if (config == null) {
            return;
        }
        // 防止重复添加一个配置
        if (configs.contains(config)) {
            return;
        }
        configs.add(config);
    }

    /**
     * 移除配置
     * @param config 渐变配置
     */
    public void removeConfig(AnimationConfig config) {
        if (config != null) {
            configs.remove(config);
        }
    }

    /**
     * 前进到某一帧回调时间
     * @param frameTimeNanos 帧回调时间(单位:纳秒)
     * @return 渐变是否结束
     */
    public boolean advanceTo(long frameTimeNanos) {
        boolean removable = true;
        int frame = 0;
        // 计算后一个时间点与前一个时间点的时间差
        // 如果大于0则表示在运行了
        if (lastTime != 0) {
            // ms
            int delta = (int) ((frameTimeNanos - lastTime) / 1e6);
            // 已运行+ 这次帧回调，在时间轴中总共过去的时间
            elapsed += delta;
            frame = delta;
        }
        // 记录这次新的时间点
        lastTime = frameTimeNanos;

        // 渐变组是否结束
        for (AnimationConfig config : configs) {
            if (!config.started) {
                continue;
            }
            // 计算出时间进度，ratio表示比例
            float ratio = elapsed < config.startDelay ? 0.0f :
                    (float) (elapsed - config.startDelay) * 1.0f / (float) config.duration;
            // 通知渐变监听器
            if (config.valueListener != null) {
                config.valueListener.onValueChanged2(
                        config.interpolator.getInterpolation(applyRepeatMode(config, ratio))
                );
            } else if (config.updateListener != null) {
                config.updateListener.onUpdate(
                        config.interpolator.getInterpolation(applyRepeatMode(config, ratio)), frame
                );
            }
            // 处理结束状态
            if (ratio < 1.0) {
                // 还没走完时间轴，无论如何都不可删除此闭包
                removable = false;
            } else {
                int repeatCount = config.repeatCount;
                // Ends at count + 1 for a positive count, or at ratio 1 for any other count except
                // INFINITE. The listener has already received this frame's value before onEnd
                // runs.
                if (repeatCount > 0 ? ratio >= (float) repeatCount + 1 :
                        repeatCount != ValueAnimator.INFINITE) {
                    // 并通知结束监听器
                    config.started = false;
                    if (config.endListener != null) {
                        config.endListener.onEnd();
                    }
                } else {
                    // 一直运行
                    removable = false;
                }
            }
        }

        // True when no started config is still running, which includes an empty list.
        return removable;
    }

    // 初始化渐变配置
    public void start() {
        Iterator<AnimationConfig> iterator = configs.iterator();
        while (iterator.hasNext()) {
            AnimationConfig config = iterator.next();
            // Copies share config objects, so this also restarts configs that ended in an earlier
            // run.
            config.started = true;
            if (config.startListener != null) {
                config.startListener.onStart();
            }
        }
    }

    // 获取副本
    public AnimationGroup copy() {
        AnimationGroup animation = new AnimationGroup(controller);
        animation.configs.addAll(configs);
        animation.parent = this;
        return animation;
    }
}
