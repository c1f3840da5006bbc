/*
 * Shows short toasts, either as a plain system toast through the context from UiUtil or with the
 * custom toast_view layout. The custom variants share one Toast and one inflated view kept in
 * static fields, so a new message replaces the text of the same toast. Every showTopToast variant
 * follows the same steps: inflate once, set the text, create the Toast once, attach the view and
 * clear its background.
 */
package com.dranonex.jcycrm.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonex.jcycrm.R;

public class ToastUtil {



	/**
	 * Created on the first custom call and reused afterwards.
	 */
	private static Toast mToast = null;
	private static TextView mToastTv;
	private static View mToastRootView;

	/**
	 * Builds a new toast on each call, so rapid calls queue one after another.
	 */
	public static void show(String s) {
		Toast.makeText(UiUtil.getContext(), s, Toast.LENGTH_SHORT).show();
	}
	/**
	 * msg is a string resource id, shown through TextView.setText(int).
	 */
	public static void showTopToast(Context mContext, int msg) {
		// The view is inflated once with the application context and kept in static fields,
		// so no caller's context is held for the life of the process.
		if (mToastRootView == null || mToastTv == null) {

			mToastRootView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.toast_view, null);
			mToastTv = (TextView) mToastRootView.findViewById(R.id.toast_tv);
		}
		mToastTv.setText(msg);
		if (mToast == null) {
			mToast = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);

		}
		mToast.setView(mToastRootView);
		// Clears the toast's default background so only the layout's own styling shows.
		mToast.getView().setBackgroundResource(R.color.transparent);
		mToast.show();
	}
	public static void showTopToast(Context mContext, String msg) {
		if (mToastRootView == null || mToastTv == null) {

			mToastRootView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.toast_view, null);
			mToastTv = (TextView) mToastRootView.findViewById(R.id.toast_tv);
		}
		mToastTv.setText(msg);
		if (mToast == null) {
			mToast = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);

		}
		mToast.setView(mToastRootView);
		mToast.getView().setBackgroundResource(R.color.transparent);
		mToast.show();
	}

	/**
	 * Runs the same steps as showTopToast with the shared layout and background.
	 */
	public static void showTopToastWhite(Context mContext, String msg) {
		if (mToastRootView == null || mToastTv == null) {
			mToastRootView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.toast_view, null);
			mToastTv = (TextView) mToastRootView.findViewById(R.id.toast_tv);
		}
		mToastTv.setText(msg);
		if (mToast== null) {
			mToast = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}
		mToast.setView(mToastRootView);
		mToast.getView().setBackgroundResource(R.color.transparent);
		mToast.show();
	}


}
