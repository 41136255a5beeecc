package com.vivo.space.shop.address.addressparse;

import java.util.List;

/**
 * 树节点接口
 */
public interface TreeNode<T, K> {

    /**
     * 设置父节点
     *
     * @param parent 父级节点
     */
    default void setParent(TreeNode parent) {
    }

    /**
     * 设置子节点
     *
     * @param children 相应的子节点
     */
    default void setChildren(List<T> children) {
    }

    /**
     * 获取父节点的编号
     *
     * @return 父节点的编号
     */
    Long getParentCode();

    /**
     * 获取当前节点的编号
     *
     * @return 当前节点的编号
     */
    Long getAreaCode();

}
