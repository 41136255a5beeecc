/*
 * Maps a server tab bean to a tab item wrapper through the view model's getTabItemWrapper, with 2
 * as the third argument where DefaultTabListMapper passes 1. Any input other than a
 * ClassifyTabServerBean fails the cast with ClassCastException.
 */
package com.vivo.space.shop.classify;

import com.vivo.space.shop.classify.data.ClassifyTabServerBean;

import app.util.function.ValueFunction;

final class ServerTabListMapper implements ValueFunction {
    final ClassifyViewModel viewModel;

    ServerTabListMapper(ClassifyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Object apply(Object obj) {
        ClassifyTabServerBean classifyTabServerBean = (ClassifyTabServerBean) obj;
        return ClassifyViewModel.getTabItemWrapper(viewModel, classifyTabServerBean, 2);
    }
}
