/*
 * Concrete animation whose createAnimation builds a ready instance with empty maps and a new state
 * at 0; clone returns such a fresh instance, copying nothing.
 */
package animation;

import java.util.concurrent.ConcurrentHashMap;

/*
 *Description：通用动画
 * */
public final class DefaultAnimation<T> extends BaseAnimation<Object> {



    public DefaultAnimation() {
        super();
    }


    /**
     * 创建新的动画实例
     * */
    @Override
    protected final DefaultAnimation createAnimation() {
        DefaultAnimation animation=new DefaultAnimation();

        animation.valueAnimators=new ConcurrentHashMap<>();
        animation.animations=new ConcurrentHashMap<>();
        // The state's owner is the new animation itself, so onEnd updates this same state.
        animation.state=new AnimationState(animation);
        animation.state.setState(0);


        return animation;
    }

    /**
     * 克隆
     * */
    @Override
    protected final Object clone(){
        return createAnimation();
    }

}
