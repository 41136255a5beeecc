/*
 * Breakpoint callback that looks up the sheet's behavior on every call and hands it the
 * breakpoint, so whichever behavior the sheet holds at that moment receives it.
 */
package com.torviria.widget.sheet;

import breakpoint.BreakPoint;

/**
 * 将底部sheet断点传递给底部sheet行为
 */
class SheetBreakPointForwarder implements VCustomRoundRectLayout.BreakPointCallback {

    final VBottomSheet sheet;

    SheetBreakPointForwarder(VBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onBreakPoint(BreakPoint breakPoint) {
        sheet.getBehavior().onBreakPoint(breakPoint);
    }
}
