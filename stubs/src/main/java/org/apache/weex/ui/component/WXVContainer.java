/*
 * Stand-in for the Weex SDK (no registry serves it): a component that holds child components.
 */
package org.apache.weex.ui.component;

import android.view.ViewGroup;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;

import java.util.ArrayList;
import java.util.List;

public abstract class WXVContainer<T extends ViewGroup> extends WXComponent<T> {
    private final List<WXComponent> mChildren = new ArrayList<>();

    public WXVContainer(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public void addChild(WXComponent child) {
        mChildren.add(child);
    }

    public int childCount() {
        return mChildren.size();
    }

    /**
     * An index out of range throws IndexOutOfBoundsException here, where Weex's container returns
     * null.
     */
    public WXComponent getChild(int index) {
        return mChildren.get(index);
    }

    @Override
    public void destroy() {
        for (WXComponent child : mChildren) {
            child.destroy();
        }
        mChildren.clear();
        super.destroy();
    }
}
