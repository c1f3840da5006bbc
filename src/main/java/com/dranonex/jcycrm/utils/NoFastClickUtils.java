/*
 * Detects repeated clicks using one static timestamp shared by all callers.
 */
package com.dranonex.jcycrm.utils;

/**
 * 点击过快 判断
 */

public class NoFastClickUtils {

  private static long lastClickTime; // 上次点击时间

  private static int spaceTime = 300; // 间隔时间（300毫秒内）

  /**
   * 2次点击 间隔不能少于300ms
   *
   */
  public static boolean isFastClick() {
	boolean flag = true;
	long currentClickTime = System.currentTimeMillis();// 当前系统时间
	long lastTime = currentClickTime - lastClickTime;// 两次间隔相差时间
	// For example, clicks at 1000 and 1250 ms give a gap of 250, which is at most 300, so the call
	// returns true; the first call ever sees lastClickTime 0 and returns false. The time is
	// updated even after a fast click, so taps every 200 ms all count as fast.
	if (lastTime <= spaceTime) {
	  flag = true;
	} else {
	  flag = false;
	}
	lastClickTime = currentClickTime;
	return flag;
  }

}
