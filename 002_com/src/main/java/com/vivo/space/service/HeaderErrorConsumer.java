/*
 * Error callback of loadHeaderMultiData2. It ignores the throwable and posts an item with no
 * store, marked checked=true like the cache path, so the header still receives a value on the main
 * thread.
 */
package com.vivo.space.service;

import customservice.CheckableItem;

final class HeaderErrorConsumer implements io.reactivex.functions.Consumer {

        final ServiceFragmentViewModel viewModel;
        HeaderErrorConsumer(ServiceFragmentViewModel viewModel){this.viewModel=viewModel;}

        @Override
        public void accept(Object throwable) {
            CheckableItem checkableItem = new CheckableItem(null);
            checkableItem.setChecked(true);
            ServiceFragmentViewModel.getHeaderLive(this.viewModel).setValue(checkableItem);
        }
    }
