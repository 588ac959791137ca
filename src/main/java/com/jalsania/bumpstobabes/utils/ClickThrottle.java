/*
 * Global click throttle: one static timestamp is shared by both checks, and only a call that is
 * let through moves it.
 */
package com.jalsania.bumpstobabes.utils;

/**
 * 
 * 用来控制一定时间间隔内的点击事件
 */
public class ClickThrottle {
	
	//上一次点击时间，全局存储
	private static long lastTime;
	
	//默认的节流时间
	public static int interval = 1500;
	
	/**
	 * 是否在节流（默认节流时间）内
	 * @return
	 */
	public static synchronized boolean isThrottled(){
		long now = System.currentTimeMillis();
		// With 1500 ms, calls at times 10000, 11000 and 11600 return false, true and false.
		if(now - lastTime < interval){
			return true;
		}
		else{
			lastTime = now;
			return false;
		}
	}
	
	/**
	 * 是否在节流（指定节流时间）内
	 * @param interval
	 * @return
	 */
	public static synchronized boolean isThrottledWithin(int interval){
		long now = System.currentTimeMillis();
		if(now - lastTime < interval){
			return true;
		}
		else{
			lastTime = now;
			return false;
		}
	}
	
}
