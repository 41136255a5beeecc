package net.selrilin;

/**
 * 时间源接口
 */
public interface TimeSource2 {
    
    /**
     * 返回当前时间
     * 
     * @return 当前时间
     */
    long currentTime();
    
}
