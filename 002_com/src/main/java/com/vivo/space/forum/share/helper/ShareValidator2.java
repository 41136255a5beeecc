package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;

/**
 * @return true if the check pass
 */
public interface ShareValidator2 {
    /**
     * Returns true when the check passes. The failing implementations shown report the failure
     * themselves, by toast or posted flags.
     */
    boolean validate(AbsShareActivity.ShareUIBean shareUIBean);
}
