package app.obveto;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂类
 */
final class ConnectThreadFactory implements ThreadFactory {
    /**
     * Starts at 1, so threads are named "obveto thread #1", "#2" and so on in creation
     * order.
     */
    private final AtomicInteger mCounter = new AtomicInteger(1);

    //创建线程
    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder();
        sb.append("obveto");
        sb.append(" thread #");
        String threadNum = String.valueOf(mCounter.getAndIncrement());
        sb.append(threadNum);
        return new Thread(runnable, sb.toString());
    }
}
