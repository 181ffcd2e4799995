package com.alterel.main.util;

/**
 * 定时器更新监听器.
 */
public interface CountdownListener {
    /**
     * 时间更新.
     * 
     * @param remainingSeconds 剩余秒数
     */
    void onTick(long remainingSeconds);
    
    /**
     * 时间完成.
     */
    void onFinish();
}
