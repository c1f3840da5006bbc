/*
 * Fills in the same header ids as InitTitleLayout, but treats the back and right controls as
 * TextViews, so the right button shows text instead of an icon. A layout used with this class must
 * declare these ids as TextViews; a layout built for the icon variant would fail the casts with
 * ClassCastException. Each method writes the title unconditionally and touches a button only when
 * its listener is non-null. The variants differ in how the back control looks: an icon set as its
 * background, the fixed text "设置", the caller's text, or its laid-out look unchanged.
 */
package com.dranonex.jcycrm.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

public class InitTitleLayout2 {

	private Context mContext;

	/**
	 * Each call creates a fresh instance, so nothing carries over between screens.
	 */
	public static InitTitleLayout2 getInstance() {
		return new InitTitleLayout2();
	}

	/**
	 * 在activity中调用 统一初始化标题
	 *
	 * @param mContext
	 * @param title    标题
	 * @param callBackListener
	 * @param rightBtnText
	 * @param rightBtnListener
	 */
	public void initByActivity(Activity mContext, String title,
							   View.OnClickListener callBackListener,
							   String rightBtnText, View.OnClickListener rightBtnListener) {
		this.mContext = mContext;
		TextView tv_head_title = (TextView) mContext
				.findViewById(R.id.tv_head_title);
		tv_head_title.setText(title == null ? "" : title);

		TextView tv_head_callBack = (TextView) mContext
				.findViewById(R.id.tv_head_callBack);

		// The icon goes in as a background because a TextView has no image source; the control
		// keeps any text from the layout.
		if (callBackListener != null) {
			tv_head_callBack.setVisibility(View.VISIBLE);
			tv_head_callBack.setBackgroundResource(R.mipmap.icon_back2);
			tv_head_callBack.setOnClickListener(callBackListener);
		}

		TextView tv_head_rightBtn = (TextView) mContext
				.findViewById(R.id.tv_head_rightBtn);

		// rightBtnText is shown only when rightBtnListener is non-null; with a null listener the
		// text argument is ignored.
		if (rightBtnListener != null) {
			tv_head_rightBtn.setText(rightBtnText);
			tv_head_rightBtn.setVisibility(View.VISIBLE);
			tv_head_rightBtn.setOnClickListener(rightBtnListener);
		}

	}

	/**
	 * 在activity中调用 统一初始化标题
	 *
	 * @param mContext
	 * @param title    标题
	 * @param callBackListener
	 * @param rightBtnText
	 * @param rightBtnListener
	 */
	public void initByActivity2(Activity mContext, String title,
							   View.OnClickListener callBackListener,
							   String rightBtnText, View.OnClickListener rightBtnListener) {
		this.mContext = mContext;
		TextView tv_head_title = (TextView) mContext
				.findViewById(R.id.tv_head_title);
		tv_head_title.setText(title == null ? "" : title);

		TextView tv_head_callBack = (TextView) mContext
				.findViewById(R.id.tv_head_callBack);

		// Unlike initByActivity, the back control here gets the fixed label "设置" instead of the
		// back icon, so it reads as a text button.
		if (callBackListener != null) {
			tv_head_callBack.setVisibility(View.VISIBLE);
			tv_head_callBack.setText("设置");
			tv_head_callBack.setOnClickListener(callBackListener);
		}

		TextView tv_head_rightBtn = (TextView) mContext
				.findViewById(R.id.tv_head_rightBtn);

		if (rightBtnListener != null) {
			tv_head_rightBtn.setText(rightBtnText);
			tv_head_rightBtn.setVisibility(View.VISIBLE);
			tv_head_rightBtn.setOnClickListener(rightBtnListener);
		}

	}

	/**
	 * 在fragment中调用 统一初始化标题
	 *
	 * @param rootView
	 * @param title    标题
	 * @param callBackListener
	 * @param rightBtnText
	 * @param rightBtnListener
	 */
	public void initByFragment(View rootView, String title,
							   View.OnClickListener callBackListener, String rightBtnText,
							   View.OnClickListener rightBtnListener) {
		TextView tv_head_title = (TextView) rootView
				.findViewById(R.id.tv_head_title);
		tv_head_title.setText(title == null ? "" : title);

		TextView tv_head_callBack = (TextView) rootView
				.findViewById(R.id.tv_head_callBack);

		// Only visibility and the listener are set here, so the back control keeps whatever text
		// or background its layout gives it.
		if (callBackListener != null) {
			tv_head_callBack.setVisibility(View.VISIBLE);
			tv_head_callBack.setOnClickListener(callBackListener);
		}

		TextView tv_head_rightBtn = (TextView) rootView
				.findViewById(R.id.tv_head_rightBtn);

		if (rightBtnListener != null) {
			tv_head_rightBtn.setText(rightBtnText);
			tv_head_rightBtn.setVisibility(View.VISIBLE);
			tv_head_rightBtn.setOnClickListener(rightBtnListener);
		}
	}


	/**
	 * 在fragment中调用 统一初始化标题
	 *
	 * @param rootView
	 * @param title    标题
	 * @param callBackListener
	 * @param callBackBtnText
	 * @param rightBtnText
	 * @param rightBtnListener
	 */
	public void initByFragment2(View rootView, String title,
							   View.OnClickListener callBackListener, String callBackBtnText,
							   String rightBtnText, View.OnClickListener rightBtnListener) {
		TextView tv_head_title = (TextView) rootView
				.findViewById(R.id.tv_head_title);
		tv_head_title.setText(title == null ? "" : title);

		TextView tv_head_callBack = (TextView) rootView
				.findViewById(R.id.tv_head_callBack);

		// The back control gets the caller's label, which lets a fragment show any word in place
		// of the back icon.
		if (callBackListener != null) {
			tv_head_callBack.setVisibility(View.VISIBLE);
			tv_head_callBack.setText(callBackBtnText);
			tv_head_callBack.setOnClickListener(callBackListener);
		}

		TextView tv_head_rightBtn = (TextView) rootView
				.findViewById(R.id.tv_head_rightBtn);

		if (rightBtnListener != null) {
			tv_head_rightBtn.setVisibility(View.VISIBLE);
			tv_head_rightBtn.setOnClickListener(rightBtnListener);
		}
	}

	/**
	 * 在fragment中调用 统一初始化标题
	 *
	 * @param rootView
	 * @param title    标题
	 * @param callBackListener
	 * @param callBackBtnText
	 * @param rightBtnListener
	 */
	public void initByFragment3(View rootView, String title,
								View.OnClickListener callBackListener, String callBackBtnText,
								View.OnClickListener rightBtnListener) {
		TextView tv_head_title = (TextView) rootView
				.findViewById(R.id.tv_head_title);
		tv_head_title.setText(title == null ? "" : title);

		TextView tv_head_callBack = (TextView) rootView
				.findViewById(R.id.tv_head_callBack);

		if (callBackListener != null) {
			tv_head_callBack.setVisibility(View.VISIBLE);
			tv_head_callBack.setText(callBackBtnText);
			tv_head_callBack.setOnClickListener(callBackListener);
		}

		TextView tv_head_rightBtn = (TextView) rootView
				.findViewById(R.id.tv_head_rightBtn);

		// The right button is shown and wired but its text is not changed, so it keeps the label
		// from its layout.
		if (rightBtnListener != null) {
			tv_head_rightBtn.setVisibility(View.VISIBLE);
			tv_head_rightBtn.setOnClickListener(rightBtnListener);
		}
	}

}
