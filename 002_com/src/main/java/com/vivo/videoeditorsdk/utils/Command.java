package com.vivo.videoeditorsdk.utils;

/** A change to a style that can be applied and taken back. */
public interface Command {
    void execute();

    void undo();
}
