/*
 * State machine for one BaseAnimation, registered as an AnimationManager listener: onEnd winds
 * down each PropertyAnimator of the owner, then finish unregisters this object and stops the
 * shared ticker once no listener remains.
 */
package animation;

import android.util.Property;

import java.util.concurrent.CopyOnWriteArrayList;

import animator.PropertyAnimator;
import logging.DebugLog;
import manager.AnimationManager;

/*
 *Description：Animation状态管理,提供一个结构和方法，完成状态流转管理
 * */

public final class AnimationState<T> implements AnimationManager.Listener {

    /**
     * 当前状态
     * */
    private int state=0;

    /**
     * 设置状态，只接受0~100
     * */
    public final void setState(int state) {
        // Out-of-range values are dropped silently, so setState(150) leaves the state unchanged.
        if (state >= 0 && state <= 100) {
            this.state = state;
        }
    }

    /**
     * 当前范围内的所有动画，状态机转为END
     * */
    public final void end(){
        // Setting 4 first makes finish's check pass from any prior state, so end always
        // unregisters this listener.
        setState(4);
        finish();
        setState(4);
    }


    private BaseAnimation<?> owner;

    public AnimationState(BaseAnimation<?> owner) {
        this.owner = owner;
    }

    /**
     * 动画结束回调
     * */
    @Override
    public final void onEnd() {

        // Each animator gets onAnimationEnd, then reset, then recovery, in three separate passes
        // over the owner's map.
        for(PropertyAnimator obj:owner.valueAnimators.values()){
            obj.onAnimationEnd();
        }

        {
            for (PropertyAnimator obj : owner.valueAnimators.values()) {
                obj.reset();
            }
        }


            for (PropertyAnimator obj : owner.valueAnimators.values()) {
                obj.recovery();
            }

        // When owner.state is this object, as DefaultAnimation sets it up, the value 3 lets finish
        // run.
        owner.state.setState(3);

        finish();
    }



    /**
     * 动画结束,切换动画结束状态,从监听列表中移除
     * */
    private void finish() {
        if ((state == 3 || state == 4 || state == 0)) {
            //切换为Ending状态
            setState(4);

            DebugLog.i("BaseVAnimation", "BaseAnimation end");

            {
                CopyOnWriteArrayList<AnimationManager.Listener> listeners = AnimationManager.getInstance().listeners;
                listeners.remove(this);
                //没有监听者时停止驱动
                if (listeners.size() <= 0) {
                    AnimationManager.getTicker().stop();
                }
            }
        }
    }


}
