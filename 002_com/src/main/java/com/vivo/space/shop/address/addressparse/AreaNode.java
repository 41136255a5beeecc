/*
 * Mutable record for one administrative area, filled through setters from the parsed area data and
 * linked into a hierarchy through the TreeNode methods setParent and setChildren. getParentCode
 * and getAreaCode expose the codes by which a child is matched to its parent, and compareTo orders
 * nodes by level.
 */
package com.vivo.space.shop.address.addressparse;

import java.util.Collections;
import java.util.List;

/**
 * 区域树节点，实现 TreeNode 接口与 Comparable
 */
public final class AreaNode implements TreeNode<AreaNode, Long>, Comparable {

    /**
     * 地区层级
     */
    private Integer level;

    /**
     * 父级地区行政代码
     */
    private Long parentCode;

    /**
     * 地区行政代码
     */
    private Long areaCode;

    /**
     * 邮政编码
     */
    private String zipCode;

    /**
     * 区号
     */
    private String cityCode;

    /**
     * 名称
     */
    private String name;

    /**
     * 简称
     */
    private String shortName;

    /**
     * 本节点的父节点
     */
    private AreaNode parent;

    /**
     * 本节点的子节点
     */
    private List<AreaNode> children;

    @Override
    public String toString() {
        return "AreaTree{" +
            "mLevel=" + level +
            ", mParentCode=" + parentCode +
            ", mAreaCode=" + areaCode +
            ", mZipCode='" + zipCode + '\'' +
            ", mCityCode='" + cityCode + '\'' +
            ", mName='" + name + '\'' +
            ", mShortName='" + shortName + '\'' +
            ", mParent=" + parent +
            ", mChildren=" + children +
            '}';
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(Long parentCode) {
        this.parentCode = parentCode;
    }
    public void setAreaCode(Long areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public List<AreaNode> getChildren() {
        // A node whose children were never set yields an immutable empty list rather than null, so
        // callers can iterate without a check but must not add to that list.
        return null == children ? Collections.emptyList() : children;
    }

    public AreaNode getParent() {
        return parent;
    }


    @Override
    public Long getParentCode() {
        return parentCode;
    }

    /**
     * Returns the same parentCode as getParentCode.
     */
    public Long getParentAreaCode() {
        return parentCode;
    }

    @Override
    public Long getAreaCode() {
        return areaCode;
    }
    @Override
    public void setParent(TreeNode treeNode) {
        // Passing a TreeNode that is not an AreaNode throws ClassCastException; null is accepted
        // and clears the parent.
        this.parent = (AreaNode) treeNode;
    }

    @Override
    public void setChildren(List<AreaNode> children) {
        this.children = children;
    }

    @Override
    public int compareTo(Object o) {
        AreaNode other = (AreaNode) o;
        // Orders by ascending level with no tie-break, so nodes of one level compare equal; for
        // example level 1 against level 3 gives -2. Both levels are unboxed, so a null level
        // throws NullPointerException, and a non-AreaNode argument fails the cast.
        return this.level - other.level;
    }
}
