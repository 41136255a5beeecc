package com.torviria.widget.scrollbar;

/**
 * 滚动条任务类
 * 用于显示滚动条
 */
class HideScrollBarTask implements Runnable {

    /**
     * Fast滚动控制器实例
     */
    final FastScroller controller;

    /**
     * 构造函数
     * @param controller Fast滚动控制器实例
     */
    HideScrollBarTask(FastScroller controller) {
        // RecyclerScrollHost.addLayoutListener casts its listener to this class, so that listener
        // must be an instance of it.
        this.controller = controller;
    }

    /**
     * 执行任务：显示滚动条指示器
     */
    @Override
    public void run() {
        // 显示滚动条指示器
        controller.showThumb();
    }
}
