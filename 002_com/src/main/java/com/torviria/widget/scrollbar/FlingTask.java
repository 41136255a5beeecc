/*
 * Runnable that keeps a VFastScrollView and a fixed velocity, and calls fling with that velocity
 * when run. ScrollViewHost posts it, so the fling starts later from the view's queue.
 */
package com.torviria.widget.scrollbar;

/**
 * 滚动视图任务
 * 用于处理滚动视图的惯性滚动任务
 */
class FlingTask implements Runnable {

    /**
     * 滚动速度
     */
    final int velocity;
    final VFastScrollView scrollView;
    /**
     * 构造函数
     * @param velocity 滚动速度
     */
     FlingTask(VFastScrollView scrollView, int velocity) {
         this.scrollView = scrollView;
        this.velocity = velocity;
    }

     /**
      * 执行滚动任务。
      *
      * 这里实现的功能主要是处理滚动视图的滚动操作。
      */
    @Override
    public void run() {
        scrollView.fling(velocity);
    }
}
