/*
 * Implements ShareContentValidator by passing the length check straight to the shared
 * DefaultContentValidator, with no rules of its own.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;

public final class DefaultShareValidator implements ShareContentValidator {
    @Override
    public boolean isContentLengthValid(AbsShareActivity.ShareUIBean uiBean) {
        return ShareContentValidator.DefaultContentValidator.isContentLengthValid(uiBean);
    }
}
