package com.vivo.ic.crashcollector.utils;

/** Whether the user allows the crash collector to use the network. */
public interface IUserConfig {
    boolean isUserAllowAccessNet();
}
