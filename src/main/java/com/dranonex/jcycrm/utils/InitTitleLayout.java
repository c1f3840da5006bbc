/*
 * Fills in a shared header bar (title text, back icon, right icon button) that it finds by fixed
 * view ids, either in an Activity's content or in a fragment's root view. Both methods follow the
 * same steps: always write the title, then show and wire each button only when its listener is
 * non-null. Buttons are never hidden here, so with a null listener a button keeps the visibility
 * its layout declares. The header layout must already be set or inflated, since findViewById
 * returns null for ids it cannot find.
 */
package com.dranonex.jcycrm.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

public class InitTitleLayout {

	private Context mContext;

	/**
	 * Returns a new object on every call rather than a shared one.
	 */
	public static InitTitleLayout getInstance() {
		return new InitTitleLayout();
	}

	/**
	 * 在activity中调用 统一初始化标题
	 *
	 * @param mContext
	 * @param title    标题
	 */
	public void initByActivity(Activity mContext, String title,
							   View.OnClickListener callBackListener,
							   int rightBtnIcon, View.OnClickListener rightBtnListener) {
		this.mContext = mContext;
		TextView tv_head_title = (TextView) mContext
				.findViewById(R.id.tv_head_title);
		// The title is always written, so an earlier title is overwritten even when null is
		// passed.
		tv_head_title.setText(title == null ? "" : title);

		ImageView tv_head_callBack = (ImageView) mContext
				.findViewById(R.id.tv_head_callBack);

		// With a null listener the back button is left untouched, keeping its layout visibility
		// and any listener set earlier.
		if (callBackListener != null) {
			tv_head_callBack.setVisibility(View.VISIBLE);
			tv_head_callBack.setImageResource(R.mipmap.icon_back2);
			tv_head_callBack.setOnClickListener(callBackListener);
		}

		ImageView tv_head_rightBtn = (ImageView) mContext
				.findViewById(R.id.tv_head_rightBtn);

		// rightBtnIcon is applied only together with a non-null rightBtnListener and is otherwise
		// ignored.
		if (rightBtnListener != null) {
			tv_head_rightBtn.setImageResource(rightBtnIcon);
			tv_head_rightBtn.setVisibility(View.VISIBLE);
			tv_head_rightBtn.setOnClickListener(rightBtnListener);
		}

	}


	/**
	 * 在fragment中调用 统一初始化标题
	 *
	 * @param rootView
	 * @param title    标题
	 */
	public void initByFragment(View rootView, String title,
							   View.OnClickListener callBackListener, int rightBtnIcon,
							   View.OnClickListener rightBtnListener) {
		TextView tv_head_title = (TextView) rootView
				.findViewById(R.id.tv_head_title);
		tv_head_title.setText(title == null ? "" : title);

		ImageView tv_head_callBack = (ImageView) rootView
				.findViewById(R.id.tv_head_callBack);

		if (callBackListener != null) {
			tv_head_callBack.setVisibility(View.VISIBLE);
			tv_head_callBack.setImageResource(R.mipmap.icon_back2);
			tv_head_callBack.setOnClickListener(callBackListener);
		}

		ImageView tv_head_rightBtn = (ImageView) rootView
				.findViewById(R.id.tv_head_rightBtn);

		if (rightBtnListener != null) {
			tv_head_rightBtn.setImageResource(rightBtnIcon);
			tv_head_rightBtn.setVisibility(View.VISIBLE);
			tv_head_rightBtn.setOnClickListener(rightBtnListener);
		}
	}



}
