package com.amap.api.col._2sl;

import java.util.ArrayList;
import java.util.List;

// The app's outlined empty-list creation (not part of the map library).
public final class gb_2 {
    private gb_2() {
    }

    /** A new, empty, growable list. */
    public static <T> List<T> a() {
        return new ArrayList<>();
    }
}
