/*
 * Holds image compression strategies in insertion order; addTask appends without checking for null
 * or duplicates, and getTasks returns the live list rather than a copy.
 */
package com.vivo.space.imagepicker.compress;

import image2.ImageCompressStrategy;

import java.util.ArrayList;

public final class CompressTaskList {
    private final ArrayList<ImageCompressStrategy> tasks = new ArrayList<>();

    public final ArrayList<ImageCompressStrategy> getTasks() {
        return this.tasks;
    }

    public final void addTask(ImageCompressStrategy imageCompressStrategy) {
        this.tasks.add(imageCompressStrategy);
    }
}
