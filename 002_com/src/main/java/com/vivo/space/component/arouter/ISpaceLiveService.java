/*
 * ARouter provider with a check method and a setter for a live-enabled flag.
 */
package com.vivo.space.component.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISpaceLiveService extends IProvider {
    Boolean checkLiveEnabled(boolean enabled);

    void setLiveEnabled(boolean enabled);
}
