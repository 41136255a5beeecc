/*
 * Builds parent and child links from a flat node list by asking findChildren for each node's
 * children and then recursing into each child. Each builder removes the matched children from the
 * caller's list, so the caller's list shrinks and should be a copy if it is still needed.
 * collectSubtree also returns the nodes it visited, while buildTree and linkChildren only wire the
 * links.
 */
package com.vivo.space.shop.address.addressparse;

import collection.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 树型数据构建/解析工具类
 */
public final class TreeUtils {

    enum Model {TREE, PATH, TREE_AND_PATH}

    /**
     * 子树提取
     */
    public static ArrayList collectSubtree(TreeNode p, ArrayList list) {
        // The result is the subtree flattened in pre-order, with the root first and then each
        // child's subtree in sorted order. For example, a root with a leaf B and a child C that
        // has its own child D gives [root, B, C, D].
        ArrayList<TreeNode> temp = new ArrayList<>();
        List<TreeNode> children = findChildren(p.getAreaCode(), list);
        temp.add(p); // 保存当前子树根节点
        if (CollectionUtils.isEmpty(children)) {
            // A leaf returns here before setChildren, so it keeps whatever children it already
            // had.
            return temp;
        }
        list.removeAll(children); // 对选出的子节点快速去重处理
        for (TreeNode node : children) {
            node.setParent(p);
            temp.addAll(collectSubtree(node, list));
        }
        p.setChildren(children);
        return temp;
    }

    /**
     * 构建树型节点(从指定节点开始)
     */
    public static TreeNode buildTree(TreeNode p, ArrayList list) {
        ArrayList<TreeNode> temp = new ArrayList<>();
        List<TreeNode> children = findChildren(p.getAreaCode(), list);
        if (CollectionUtils.isNotEmpty(children)) {
            list.removeAll(children);
        }
        for (TreeNode node : children) {
            node.setParent(p);
            buildTree(node, list);
            temp.add(node);
        }
        // Unlike collectSubtree, this sets a list even when it is empty, so leaves end up with an
        // empty children list.
        p.setChildren(temp);
        return p;
    }

    /**
     * 递归挂接子节点
     */
    public static void linkChildren(TreeNode p, ArrayList list) {
        List<TreeNode> children = findChildren(p.getAreaCode(), list);
        if (CollectionUtils.isNotEmpty(children)) {
            list.removeAll(children);
        }
        for (TreeNode node : children) {
            node.setParent(p);
            linkChildren(node, list);
        }
        // The list found by findChildren is stored directly, and an empty one is stored as well.
        p.setChildren(children);
    }

    /**
     * 子节点查找
     */
    public static List findChildren(Serializable pid, ArrayList arrays) {
        // Keeps the nodes whose parent code is pid and sorts them by NodeSortKey into a new list;
        // arrays is left unchanged.
        return (List) arrays.stream().filter(new CodeMatcher(pid)).sorted(Comparator.comparing(new NodeSortKey())).collect(Collectors.toList());
    }

}
