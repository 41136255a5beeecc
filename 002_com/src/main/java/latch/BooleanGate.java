package latch;

import android.os.SystemClock;

/**
 * 一个布尔类型的门，其状态有两种：
 * 开（true）或关（false）。
 * 相当于 CountDownLatch 同步辅助，功能更加强大
 */
public final class BooleanGate {
    // 门的状态
    private boolean flag = false;

    /**
     * 等待，直到状态变成开。不能超时
     */
    public synchronized void await() throws InterruptedException {
        while (!flag) {// 这里不能用 if
            // 由于标记 await() 方法有同步语义，所以意味着该方法会阻塞，
            // 因为 open() 和 reset() 方法都标记有 synchronized 关键字，
            // 即当执行 wait() 方法时，会释放获取到的同步锁，时间片会切换到执行 open() 方法时
            wait();// 释放同步锁，被唤醒后重新获取锁
        }
    }

    /**
     * 等待一段时间。若超时，返回当前状态
     */
    public synchronized boolean await(long millisecond) throws InterruptedException {
        // elapsedRealtime is monotonic, so wall-clock changes do not stretch or cut the wait. A
        // value of millisecond <= 0 skips waiting and returns the current state.
        long future = SystemClock.elapsedRealtime() + millisecond;
        long remainingMillis = millisecond;
        //当前循环标记主要是为了保证 remainingMillis 不等于0时一直循环，
        //不能等于0是因为要传递给wait方法时不能是0，因为如果是0则会一直等下去
        while (!flag && (remainingMillis > 0)) {
            // 等待的是剩余的时间，注意不是超时时间
            wait(remainingMillis);
            // 不一定是超时之后才会进入下一次循环，所以每次需要判断是否满足条件
            remainingMillis = future - SystemClock.elapsedRealtime();
        }
        // This can be true even after time ran out, if open() won the lock just before.
        return flag;
    }

    /**
     * 重置状态
     */
    public synchronized void reset() {
        // No notify here; threads already waiting keep waiting until the next open().
        flag = false;
    }

    /**
     * 获取当前状态
     */
    public synchronized boolean isOpen() {
        return flag;
    }

    /**
     * 打开门
     */
    public synchronized void open() {
        // Opening an already open gate does nothing, so there are no repeated wake-ups.
        if (!flag) {
            flag = true;
            // 唤醒所有等待的线程
            notifyAll();
            // notify()仅唤醒等待的一个线程，但具体是哪个任何人都不可预测
        }
    }
}
