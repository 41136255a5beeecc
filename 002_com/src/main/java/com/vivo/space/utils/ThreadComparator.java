package com.vivo.space.utils;

import java.util.Comparator;

/**
 * Orders the threads of an ANRError's snapshot map: the main thread last, so that its snapshot is
 * the error's direct cause, and the others by name in reverse, so that the cause chain lists them
 * by name; threads that share a name are told apart by their id, so none is dropped from the map.
 */
final class ThreadComparator implements Comparator<Thread> {
    private final Thread mainThread;

    ThreadComparator(Thread mainThread) {
        this.mainThread = mainThread;
    }

    @Override
    public int compare(Thread lhs, Thread rhs) {
        if (lhs == rhs) {
            return 0;
        }
        if (lhs == mainThread) {
            return 1;
        }
        if (rhs == mainThread) {
            return -1;
        }
        int byName = rhs.getName().compareTo(lhs.getName());
        return byName != 0 ? byName : Long.compare(rhs.getId(), lhs.getId());
    }
}
