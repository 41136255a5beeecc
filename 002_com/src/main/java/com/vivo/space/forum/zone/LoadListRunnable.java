/*
 * Task that calls loadData on its BoardTopicListPage, used when the reload path posts a new
 * request.
 */
package com.vivo.space.forum.zone;

final class LoadListRunnable implements Runnable {
    final BoardTopicListPage owner;

    LoadListRunnable(BoardTopicListPage owner) {

        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.loadData();

    }
}
