/*
 * Process-wide 30-second countdown, created on the first getInstance call. start resets
 * remainingSeconds to 30 and runs the single CountdownTimerTask built in the constructor. That
 * task writes remainingSeconds and running and calls the listener, so the listener should be set
 * before start.
 */
package com.alterel.main.util;

public final class CountdownManager {
	private static CountdownManager instance = null;
	long remainingSeconds = 30;
	
    /**
     * 运行标识
     */
    boolean running = false;
	
    CountdownListener listener;
    private CountdownTimerTask timer;
    
    private CountdownManager() {
    	timer = new CountdownTimerTask(this);
    }
    
    /**
     * 获取实例.
     * 
     * @return 实例对象
     */
    public static CountdownManager getInstance() {
        if (null == instance) {
            instance = new CountdownManager();
        }
        return instance;
    }
    
    public final void setListener(CountdownListener listener) {
        this.listener = listener;
    }
    
    /**
     * 定时器是否正在运行.
     * 
     * @return boolean
     */
    public final boolean isRunning() {
        return running;
    }
    
    /**
     * 开启定时器.
     */
    public final void start() {
    	if (null == timer) {
    		return;
    	}
    	// The reset makes a restart after cancel count from 30 again rather than from where it
    	// stopped.
    	remainingSeconds = 30;
        running = true;
        timer.start();
    }
    
    /**
     * 取消定时器.
     */
    public final void cancel() {
    	if (null == timer) {
    		return;
    	}
        running = false;
        timer.cancel();
    }
}
