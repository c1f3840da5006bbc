/*
 * Thin wrappers over android.util.Log that write only when Constant.IS_DEBUG is true; the
 * one-argument forms use a fixed tag, and the two-argument forms use the caller's tag.
 */
package com.dranonex.jcycrm.utils;

import android.util.Log;

import com.dranonex.jcycrm.common.Constant;

public class LogUtil {
	private static final String TAG = "----JCY-CRM2.0----";

	public static void v(String msg) {
		if (Constant.IS_DEBUG)
			Log.v(TAG, msg);
	}

	public static void i(String msg) {
		if (Constant.IS_DEBUG)
			Log.i(TAG, msg);
	}

	public static void d(String msg) {
		if (Constant.IS_DEBUG)
			Log.d(TAG, msg);
	}

	public static void e(String msg) {
		if (Constant.IS_DEBUG)
			Log.e(TAG, msg);
	}

	public static void w(String msg) {
		if (Constant.IS_DEBUG)
			Log.w(TAG, msg);
	}

	/**
	 * The TAG parameter shadows the static field, so the caller's tag is the one that gets logged.
	 */
	public static void v(String TAG, String msg) {
		if (Constant.IS_DEBUG)
			Log.v(TAG, msg);
	}

	public static void i(String TAG, String msg) {
		if (Constant.IS_DEBUG)
			Log.i(TAG, msg);
	}

	public static void d(String TAG, String msg) {
		if (Constant.IS_DEBUG)
			Log.d(TAG, msg);
	}

	public static void w(String TAG, String msg) {
		if (Constant.IS_DEBUG)
			Log.w(TAG, msg);
	}

	public static void e(String TAG, String msg) {
		if (Constant.IS_DEBUG)
			Log.e(TAG, msg);
	}
}
