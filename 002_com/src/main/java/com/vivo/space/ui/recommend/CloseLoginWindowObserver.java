/*
 * Hides the recommend login floating window, if its state is "LOGIN", whenever the observed value
 * changes, whatever that value is.
 */
package com.vivo.space.ui.recommend;

import androidx.lifecycle.Observer;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.floatingwindow.RecommendLoginWindowManager;

public final class CloseLoginWindowObserver implements Observer<Object> {
    @Override
    public final void onChanged(Object event) {
        LogUtils.d("RecommendFragment", "onViewCreated  CLOSE_LOGIN_WINDOW ");
        RecommendLoginWindowManager.getInstance().hideIfStateMatches("LOGIN");
    }
}
