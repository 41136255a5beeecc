package com.vivo.speechsdk.common;

/** The factory a speech module hands out for the services it makes. */
public interface ModuleFactory {
}
