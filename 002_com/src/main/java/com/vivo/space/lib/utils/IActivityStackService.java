/*
 * Router-provided service that returns the activity currently on top.
 */
package com.vivo.space.lib.utils;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IActivityStackService extends IProvider {
    Activity getTopActivity();
}
