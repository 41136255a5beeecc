package com.evmerel.account.base.listener;

/** A request whose listener can be dropped before its answer comes. */
public interface UnRegisterble {
    void unregisterListener();
}
