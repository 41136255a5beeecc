/*
 * Returns a new empty ArrayList for every key; keys must be Integer or the cast throws.
 */
package com.vivo.space.jsonparser;

import java.util.ArrayList;
import java.util.function.Function;

public final class NewListFunction implements Function
{
    @Override
    public Object apply(Object key) {
        Integer num = (Integer) key;
        return new ArrayList();
    }
}
