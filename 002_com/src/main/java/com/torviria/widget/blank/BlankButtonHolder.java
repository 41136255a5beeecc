/*
 * Plain data holder that gives subclasses a context bridge, a button and a flag for using theme
 * colors.
 */
package com.torviria.widget.blank;

import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.VButton;

public class BlankButtonHolder {
    protected boolean themeColorEnabled; // 是否使用主题色
    public ContextBridge bridge; // 上下文
    public VButton button; // 按钮
}
