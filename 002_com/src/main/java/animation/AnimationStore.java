/*
 * Base holding the two per-Property maps, one of PropertyAnimator and one of AnimationTask;
 * ConcurrentHashMap rejects null keys and values.
 */
package animation;

import android.util.Property;

import java.util.concurrent.ConcurrentHashMap;

import animator.AnimationTask;
import animator.PropertyAnimator;

public abstract class AnimationStore<T> {

    /**
     * 属性对应的Animator
     * */
    protected ConcurrentHashMap<Property, PropertyAnimator> valueAnimators;

    /**
     *  Animation执行相关
     * */
    protected ConcurrentHashMap<Property, AnimationTask> animations;

}
