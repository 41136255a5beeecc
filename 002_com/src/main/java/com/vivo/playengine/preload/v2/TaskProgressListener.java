package com.vivo.playengine.preload.v2;

/** What a preload task executor reports its progress to; the window passes none. */
public interface TaskProgressListener {
}
