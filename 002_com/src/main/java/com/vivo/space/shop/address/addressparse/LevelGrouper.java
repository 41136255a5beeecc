/*
 * Keys each area node by its level code; nodes without a level all fall under -1.
 */
package com.vivo.space.shop.address.addressparse;

import java.util.function.Function;

/**
 * Groups area nodes by their level.
 */
public final class LevelGrouper implements Function {
    @Override
    public Object apply(Object element) {
        Integer level = ((AreaNode) element).getLevel();
        return level == null ? -1 : level;
    }
}
