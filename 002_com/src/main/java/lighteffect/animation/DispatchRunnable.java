/*
 * Runs one deferred call chosen by kind. Kind 0 casts target and argument to a dispatcher and a
 * group for AnimationDispatcher.addGroup. Any other kind casts them to LiveGoodsBannerAdapter and
 * BannerDto for reportItemExpose.
 */
package lighteffect.animation;

import com.vivo.space.adapter.LiveGoodsBannerAdapter;

import live.dto.BannerDto;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AnimationGroup group = (AnimationGroup) argument;
                AnimationDispatcher.addGroup((AnimationDispatcher) target, group);
                break;
            default:
                LiveGoodsBannerAdapter.reportItemExpose((LiveGoodsBannerAdapter) target, (BannerDto) argument);
                break;
        }
    }
}
