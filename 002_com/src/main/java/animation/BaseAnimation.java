/*
 * Adds a state machine to the stored maps; stopAll ends the state first, which unregisters it from
 * AnimationManager, then stops every task and animator and empties both maps.
 */
package animation;

import animator.AnimationTask;
import animator.PropertyAnimator;
import logging.DebugLog;

/*
 *Description：Animation，管理单元
 * */
public abstract class BaseAnimation<T> extends AnimationStore<T> {


    /**
     * 状态机
     * */
    protected AnimationState state;

    /**
     * 创建动画，子类定义
     * */
    protected abstract DefaultAnimation createAnimation();

    /**
     * 停止所有动画
     * */
    public final void stopAll(){
        //保护性关闭
        state.end();

        // Both maps and state must already be set, as createAnimation does, or these loops fail.
        for(AnimationTask obj:animations.values()){
            if(obj!=null){
                obj.stop();
            }
        }

        for(PropertyAnimator obj:valueAnimators.values()){
            obj.stop();
        }

        //清理持有引用，方便GC
        valueAnimators.clear();
        animations.clear();

        //Just for Debug
        DebugLog.d("BaseVAnimation","BaseAnimation stopSelf:Map:" + valueAnimators.size() + "|" + animations.size());
    }
}
