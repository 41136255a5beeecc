package com.vivo.space.shop.address.addressparse;

import java.util.function.Predicate;

/**
 * Accepts the roots of the area tree: the provinces.
 */
public final class RootNodeFilter implements Predicate {
    @Override
    public boolean test(Object element) {
        return AreaEnum.PROVINCE.getCode().equals(((AreaNode) element).getLevel());
    }
}
