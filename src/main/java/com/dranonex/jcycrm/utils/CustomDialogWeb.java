/*
 * Builds a dialog for choosing a reporting period: one day, a month, a quarter, a year, or a
 * custom start/end date range. The choice is saved as a single string under the preference key
 * "web" and handed back through the confirm listener. create() inflates the layout and restores
 * the last saved choice from that string. It then wires the period tabs, the minus/plus arrows and
 * the date pickers, all of which share the Builder's cur* fields, sendStr and sendStrType. The
 * confirm handler validates the choice and persists sendStr. setEnabled, textIsEmpty and
 * modifyButtonEnabled use the confirm button assigned inside create(), so they must be called
 * after it.
 */
package com.dranonex.jcycrm.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.OwnTimePickerDialog;

import java.util.Calendar;

/**
 * Dialog subclass built only through its Builder; the theme constructor is the one create() uses,
 * with R.style.Dialog.
 */
public class CustomDialogWeb extends Dialog {

	public CustomDialogWeb(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialogWeb(Context context) {
		super(context);
	}

	/**
	 * Collects texts and listeners, then assembles the period-picker dialog in create(). The
	 * Builder is also the live state holder while the dialog is shown, because every click handler
	 * reads and writes its fields.
	 */
	public static class Builder {

		private Context context;
		private String title;
		private String message;
		private View messageView;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private DialogInterface.OnClickListener cancelButtonClickListener;
		/**
		 * Per-item flags summed by modifyButtonEnabled; a total of zero disables the confirm
		 * button.
		 */
		private int[] statuses;
		/**
		 * Assigned only in create(), and only when a confirm text was set; stays null otherwise.
		 */
		private Button positiveButton;
		private ImageView cancelButtonImg;

		/**
		 * Current step values for the arrows. Month is 1 to 12, quarter 1 to 4, and year and day
		 * are the numbers as strings; leading zeros are allowed because each is parsed with
		 * Integer.parseInt before use.
		 */
		private String curMonth;
		private String curJi;
		private String curYear;
		private String curSelect;
		private String curDay;
		/**
		 * Root of the inflated layout, kept so the date-picker listener classes can find the start
		 * and end text views after create() returns.
		 */
		private View lay;
		/**
		 * Encoded selection that is saved and returned. Day is "/3/yyyy-MM-dd|", month
		 * "/0/yyyy-MM-01", quarter "/1/yyyy-q", year "/2/yyyy" and range "/4/start,end"; the
		 * restore logic in create() depends on these exact shapes.
		 */
		private String sendStr;
		/**
		 * Active period kind: "0" month, "1" quarter, "2" year, "3" day, "4" custom range. The
		 * arrow and confirm handlers branch on it.
		 */
		private String sendStrType;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Listener for the close image; it is only attached when a confirm button text was also
		 * given.
		 */
		public Builder setCancelButtonImg(
				DialogInterface.OnClickListener listener) {
			this.cancelButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置Dialog显示的内容
		 *
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * 设置Dialog显示的内容
		 *
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * 设置Dialog title显示的内容
		 *
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * 设置Dialog显示的View对象
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setMessageView(View v) {
			this.messageView = v;
			return this;
		}

		public Builder setStatuses(int[] s) {
			this.statuses = s;
			return this;
		}

		/**
		 * 设置确定按钮文本和监听
		 *
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
										 DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
										 DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
										 DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
										 DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Shows a different background per state. true uses the selector drawable and makes the
		 * button clickable; needs create() to have run with a confirm text, or positiveButton is
		 * null.
		 */
		public void setEnabled(boolean enabled) {
			if (enabled) {
				positiveButton
						.setBackgroundResource(R.drawable.btn_cancel_selector);
			} else {
				positiveButton
						.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
			}
			positiveButton.setEnabled(enabled);
		}

		/**
		 * Inverse of setEnabled: passing true, meaning the watched text is empty, disables the
		 * button with the disabled background; false enables it.
		 */
		public Builder textIsEmpty(boolean enabled) {
			if (!enabled) {
				positiveButton
						.setBackgroundResource(R.drawable.btn_cancel_selector);
			} else {
				positiveButton
						.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
			}
			positiveButton.setEnabled(!enabled);
			return this;
		}

		/**
		 * Adds up all status flags, for example {0,1,0} gives 1 and enables the button, while all
		 * zeros disables it. setStatuses must have been called first, since statuses is read
		 * without a null check.
		 */
		public Builder modifyButtonEnabled() {
			int sum = 0;
			for (int i = 0; i < statuses.length; i++) {
				sum += statuses[i];
			}
			if (sum == 0) {
				setEnabled(false);
			} else {
				setEnabled(true);
			}
			return this;
		}

		private Calendar calendar = Calendar.getInstance();

		/**
		 * 创建Dialog
		 */
		public CustomDialogWeb create() {
			// Builds the dialog in four steps: restore the saved period into the views, attach the
			// period and arrow handlers, wire the confirm and close buttons, then apply the
			// message or custom content.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialogWeb customDialog = new CustomDialogWeb(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_normal_layout_web,
					null);
			// Stored before any listener can fire, so the date-set callbacks always have a view
			// tree to search.
			lay = layout;
			// The layout is attached here and again by setContentView at the end; the later call
			// replaces the content with the same view.
			customDialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置内容显示
			((TextView) layout.findViewById(R.id.title)).setText(title);

			final TextView btnDay = (TextView) layout.findViewById(R.id.btn_day);
			final TextView btnMoth = (TextView) layout
					.findViewById(R.id.btn_month);
			final TextView btnJi = (TextView) layout.findViewById(R.id.btn_ji);
			final TextView btnYear = (TextView) layout
					.findViewById(R.id.btn_year);
			final TextView btnSelect = (TextView) layout
					.findViewById(R.id.btn_select);
			final LinearLayout layLr = (LinearLayout) layout
					.findViewById(R.id.lay_lr);
			final LinearLayout laySel = (LinearLayout) layout
					.findViewById(R.id.lay_sel);
			final TextView tvStartTime = (TextView) layout
					.findViewById(R.id.tv_start_time);
			final TextView tvEndTime = (TextView) layout
					.findViewById(R.id.tv_end_time);

			final TextView tvSummary = (TextView) layout
					.findViewById(R.id.tv_summary);
			ImageView ivSub = (ImageView) layout.findViewById(R.id.iv_sub);
			ImageView ivAdd = (ImageView) layout.findViewById(R.id.iv_add);

			/****************** 设置初始值 ********************/
			if (StringUtils.isEmpty(PrefUtil.getString(context, "web", ""))) {

				// No saved choice: default to today as a day period. Either branch leaves curDay
				// as the day piece of the current date, such as "07".
				if (((StringUtils.getCurrentDate().split("-")[2]).contains("0"))) {
					curDay = ((StringUtils.getCurrentDate().split("-")[2])
							.substring(0, (StringUtils.getCurrentDate().split("-")[2])
							.length()));
				}else {
					curDay = StringUtils.getCurrentDate().split("-")[2];
				}

				// Day entries end with "|". That marker is what lets a restored day string be told
				// apart from a month string, since both split into three pieces on "-".
				sendStr = "/3/" + StringUtils.getCurrentDate() + "|";
				sendStrType = "3";
				tvSummary.setText(StringUtils.getCurrentDate().split("-")[2]
						+ "日");
				btnDay.setBackgroundResource(R.drawable.btn_bc);
				btnMoth.setBackgroundResource(R.drawable.btn_cancel);
				btnJi.setBackgroundResource(R.drawable.btn_cancel);
				btnYear.setBackgroundResource(R.drawable.btn_cancel);
				btnSelect.setBackgroundResource(R.drawable.btn_cancel);

				layLr.setVisibility(View.VISIBLE);
				laySel.setVisibility(View.GONE);

				btnDay.setTextColor(Color.WHITE);
				btnMoth.setTextColor(Color.BLACK);
				btnJi.setTextColor(Color.BLACK);
				btnYear.setTextColor(Color.BLACK);
				btnSelect.setTextColor(Color.BLACK);

			} else {

				// A saved string without any "-" can only be a year entry; everything else is
				// classified by how many "-"-separated pieces it has.
				if (PrefUtil.getString(context, "web", "").contains("-")) {
					// 如果选中了日月季
					if (PrefUtil.getString(context, "web", "").split("-").length == 3) {
						// Three pieces means day or month; only a day entry has the trailing "|",
						// as in "/3/2020-05-07|" versus "/0/2020-05-01".
						if (PrefUtil.getString(context, "web", "").split("-")[2]
								.contains("|")) {

							// Drops the trailing "|" from the third piece: "/3/2020-05-07|" splits
							// into "/3/2020", "05", "07|", so curDay becomes "07".
							curDay = (PrefUtil.getString(context, "web", "")
									.split("-")[2]).substring(
									0,
									(PrefUtil.getString(context, "web", "")
											.split("-")[2]).length() - 1);

							// sendStr keeps the whole entry, including the "/3/" prefix and the trailing "|".
							sendStr = PrefUtil.getString(context, "web", "");
							sendStrType = "3";
							tvSummary.setText(curDay + "日");
							btnDay.setBackgroundResource(R.drawable.btn_bc);
							btnMoth.setBackgroundResource(R.drawable.btn_cancel);
							btnJi.setBackgroundResource(R.drawable.btn_cancel);
							btnYear.setBackgroundResource(R.drawable.btn_cancel);
							btnSelect
									.setBackgroundResource(R.drawable.btn_cancel);

							layLr.setVisibility(View.VISIBLE);
							laySel.setVisibility(View.GONE);

							btnDay.setTextColor(Color.WHITE);
							btnMoth.setTextColor(Color.BLACK);
							btnJi.setTextColor(Color.BLACK);
							btnYear.setTextColor(Color.BLACK);
							btnSelect.setTextColor(Color.BLACK);
						} else {
							// Month entry "/0/2020-05-01" gives curMonth "05" from the second
							// piece.
							curMonth = PrefUtil.getString(context, "web", "")
									.split("-")[1];
							sendStr = PrefUtil.getString(context, "web", "");
							sendStrType = "0";
							tvSummary.setText(curMonth + "月");
							btnDay.setBackgroundResource(R.drawable.btn_cancel);
							btnMoth.setBackgroundResource(R.drawable.btn_bc);
							btnJi.setBackgroundResource(R.drawable.btn_cancel);
							btnYear.setBackgroundResource(R.drawable.btn_cancel);
							btnSelect
									.setBackgroundResource(R.drawable.btn_cancel);

							layLr.setVisibility(View.VISIBLE);
							laySel.setVisibility(View.GONE);

							btnDay.setTextColor(Color.BLACK);
							btnMoth.setTextColor(Color.WHITE);
							btnJi.setTextColor(Color.BLACK);
							btnYear.setTextColor(Color.BLACK);
							btnSelect.setTextColor(Color.BLACK);
						}
					} else if (PrefUtil.getString(context, "web", "").split("-").length == 2) {
						// Two pieces is a quarter entry: "/1/2020-2" gives curJi "2".
						curJi = PrefUtil.getString(context, "web", "").split(
								"-")[1];
						sendStr = PrefUtil.getString(context, "web", "");
						sendStrType = "1";
						tvSummary.setText(curJi + "季度");
						btnDay.setBackgroundResource(R.drawable.btn_cancel);
						btnMoth.setBackgroundResource(R.drawable.btn_cancel);
						btnJi.setBackgroundResource(R.drawable.btn_bc);
						btnYear.setBackgroundResource(R.drawable.btn_cancel);
						btnSelect.setBackgroundResource(R.drawable.btn_cancel);

						layLr.setVisibility(View.VISIBLE);
						laySel.setVisibility(View.GONE);

						btnDay.setTextColor(Color.BLACK);
						btnMoth.setTextColor(Color.BLACK);
						btnJi.setTextColor(Color.WHITE);
						btnYear.setTextColor(Color.BLACK);
						btnSelect.setTextColor(Color.BLACK);
					} else {
						// Any other count is a range, for example "/4/2020-01-01,2020-02-01",
						// which splits into five pieces on "-". sendStr is left empty here; the
						// confirm handler rebuilds it from the two text views.
						curSelect = "";
						sendStr = "";
						sendStrType = "4";
						tvEndTime.setText(""
								+ PrefUtil.getString(context, "web", "")
								.split(",")[1]);
						// The part before the comma still carries the "/4/" prefix, so
						// substring(3) strips those three characters to leave the start date.
						tvStartTime.setText(PrefUtil
								.getString(context, "web", "").split(",")[0]
								.substring(
										3,
										(PrefUtil.getString(context, "web", "")
												.split(",")[0]).length()));

						btnDay.setBackgroundResource(R.drawable.btn_cancel);
						btnMoth.setBackgroundResource(R.drawable.btn_cancel);
						btnJi.setBackgroundResource(R.drawable.btn_cancel);
						btnYear.setBackgroundResource(R.drawable.btn_cancel);
						btnSelect.setBackgroundResource(R.drawable.btn_bc);

						layLr.setVisibility(View.GONE);
						laySel.setVisibility(View.VISIBLE);

						btnDay.setTextColor(Color.BLACK);
						btnMoth.setTextColor(Color.BLACK);
						btnJi.setTextColor(Color.BLACK);
						btnYear.setTextColor(Color.BLACK);
						btnSelect.setTextColor(Color.WHITE);
					}

				} else {
					// Year entry "/2/2020": substring(3) removes the "/2/" prefix, leaving "2020".
					curYear = PrefUtil.getString(context, "web", "").substring(
							3,
							PrefUtil.getString(context, "web", "").length());
					tvSummary.setText(curYear + "年");
					sendStrType = "2";
					sendStr = PrefUtil.getString(context, "web", "");
					btnDay.setBackgroundResource(R.drawable.btn_cancel);
					btnMoth.setBackgroundResource(R.drawable.btn_cancel);
					btnJi.setBackgroundResource(R.drawable.btn_cancel);
					btnYear.setBackgroundResource(R.drawable.btn_bc);
					btnSelect.setBackgroundResource(R.drawable.btn_cancel);

					layLr.setVisibility(View.VISIBLE);
					laySel.setVisibility(View.GONE);

					btnDay.setTextColor(Color.BLACK);
					btnMoth.setTextColor(Color.BLACK);
					btnJi.setTextColor(Color.BLACK);
					btnYear.setTextColor(Color.WHITE);
					btnSelect.setTextColor(Color.BLACK);
				}
			}

			/**************************** 选择时间 *********************************/

			tvStartTime.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The picker opens on the saved range start if the stored string has a comma,
					// otherwise on today. It reads the stored preference, not the text now shown
					// in the view.
					Calendar cal = Calendar.getInstance();
					if (StringUtils.isEmpty(PrefUtil.getString(context, "web",
							"")) == true) {
						OwnTimePickerDialog dateTimeDlg = new OwnTimePickerDialog(
								context, cal.get(Calendar.YEAR),
								cal.get(Calendar.MONTH),
								cal.get(Calendar.DATE), false);
						dateTimeDlg.setOnDateTimeSetListener(new OnDateTimeSetListenerImp0());
						dateTimeDlg.setCanceledOnTouchOutside(true);
						dateTimeDlg.show();
					} else {
						// Only range entries contain ",", so other saved kinds fall back to
						// today's date.
						if (PrefUtil.getString(context, "web", "").contains(",")) {
							String[] times = (PrefUtil
									.getString(context, "web", "").split(",")[0]
									.substring(
											3,
											(PrefUtil.getString(context, "web", "")
													.split(",")[0]).length()))
									.split("-");
							// The stored month is 1-based, while the picker takes a 0-based month
							// like Calendar, hence the minus one: "2020-05-07" opens at 2020, 4,
							// 7.
							OwnTimePickerDialog dateTimeDlg = new OwnTimePickerDialog(
									context, Integer.parseInt(times[0]),
									Integer.parseInt(times[1]) - 1,
									Integer.parseInt(times[2]), false);
							dateTimeDlg.setOnDateTimeSetListener(new OnDateTimeSetListenerImp0());
							dateTimeDlg.setCanceledOnTouchOutside(true);
							dateTimeDlg.show();
						} else {
							OwnTimePickerDialog dateTimeDlg = new OwnTimePickerDialog(
									context, cal.get(Calendar.YEAR),
									cal.get(Calendar.MONTH),
									cal.get(Calendar.DATE), false);
							dateTimeDlg.setOnDateTimeSetListener(new OnDateTimeSetListenerImp0());
							dateTimeDlg.setCanceledOnTouchOutside(true);
							dateTimeDlg.show();
						}
					}

				}
			});

			// Same as the start picker, but seeds from the date after the comma, which has no
			// prefix to strip.
			tvEndTime.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Calendar cal = Calendar.getInstance();
					if (StringUtils.isEmpty(PrefUtil.getString(context, "web",
							"")) == true) {
						OwnTimePickerDialog dateTimeDlg = new OwnTimePickerDialog(
								context, cal.get(Calendar.YEAR),
								cal.get(Calendar.MONTH),
								cal.get(Calendar.DATE), false);
						dateTimeDlg.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
						dateTimeDlg.setCanceledOnTouchOutside(true);
						dateTimeDlg.show();
					} else {
						if (PrefUtil.getString(context, "web", "").contains(",")) {
							String[] times = (PrefUtil
									.getString(context, "web", "").split(",")[1])
									.split("-");
							OwnTimePickerDialog dateTimeDlg = new OwnTimePickerDialog(
									context, Integer.parseInt(times[0]),
									Integer.parseInt(times[1]) - 1,
									Integer.parseInt(times[2]), false);
							dateTimeDlg.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
							dateTimeDlg.setCanceledOnTouchOutside(true);
							dateTimeDlg.show();
						} else {
							OwnTimePickerDialog dateTimeDlg = new OwnTimePickerDialog(
									context, cal.get(Calendar.YEAR),
									cal.get(Calendar.MONTH),
									cal.get(Calendar.DATE), false);
							dateTimeDlg.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
							dateTimeDlg.setCanceledOnTouchOutside(true);
							dateTimeDlg.show();
						}
					}

				}
			});
			/******************** 选择 ********************/
			ivSub.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Steps the shown period back by one unit of the active kind and rebuilds
					// sendStr. Month and quarter stop at 1, day stops at 1, and year has no lower
					// bound.
					if (sendStrType.equals("0")) {
						LogUtil.e("---month-", curMonth + "-");
						// Month "05" becomes "4", shown as "04月" with sendStr "/0/<year>-04-01".
						// The year comes from getFirstDayInMonth, so the arrows never cross into
						// another year.
						if (Integer.parseInt(curMonth) != 1) {
							curMonth = "" + (Integer.parseInt(curMonth) - 1);
						}
						if (Integer.parseInt(curMonth) >= 10) {
							tvSummary.setText(curMonth + "月");
							sendStr = "/0/"
									+ StringUtils.getFirstDayInMonth().split(
									"-")[0] + "-" + curMonth + "-01";
						} else {
							tvSummary.setText("0" + Integer.parseInt(curMonth) + "月");
							sendStr = "/0/"
									+ StringUtils.getFirstDayInMonth().split(
									"-")[0] + "-0" + Integer.parseInt(curMonth) + "-01";
						}

					} else if (sendStrType.equals("1")) {
						// Quarter "3" becomes "2", giving "/1/<year>-2"; at quarter 1 nothing
						// changes, including sendStr.
						if (Integer.parseInt(curJi) != 1) {
							curJi = "" + (Integer.parseInt(curJi) - 1);
							int jiInt = Integer.parseInt(curJi);

							sendStr = "/1/"
									+ StringUtils.getFirstDayInMonth().split(
									"-")[0] + "-" + jiInt;
							tvSummary.setText(jiInt + "季度");
						}

					} else if (sendStrType.equals("2")) {
						// Year has no bound: "2020" becomes "2019" and sendStr "/2/2019".
						int yearInt = Integer.parseInt(curYear);
						curYear = "" + (yearInt - 1);
						tvSummary.setText(curYear + "年");
						sendStr = "/2/" + curYear;
					} else if (sendStrType.equals("3")) {
						// Day steps stay inside the current month. The new day replaces the last
						// two characters of today's date, so on a 15th, "15" becomes "14" and
						// sendStr "/3/yyyy-MM-14|".
						if (Integer.parseInt(curDay) != 1) {
							int dayInt = Integer.parseInt(curDay);
							curDay = "" + (dayInt - 1);
							if (Integer.parseInt(curDay) >= 10) {
								tvSummary.setText(dayInt - 1 + "日");
								// getCurrentDate minus its final two characters keeps "yyyy-MM-",
								// so only the day is swapped.
								sendStr = "/3/"
										+ StringUtils.getCurrentDate().substring(
										0,
										StringUtils.getCurrentDate()
												.length() - 2) + curDay
										+ "|";
							} else {
								tvSummary.setText("0" + (dayInt - 1) + "日");
								sendStr = "/3/"
										+ StringUtils.getCurrentDate().substring(
										0,
										StringUtils.getCurrentDate()
												.length() - 2) + "0" + curDay
										+ "|";
							}
						}
					}
				}
			});

			ivAdd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Mirror of the minus arrow: month stops at 12, quarter at 4, and day at the
					// last day of the current month; year is unbounded.
					if (sendStrType.equals("0")) {
						LogUtil.e("---month-", curMonth + "-");
						// At 12 curMonth is left unchanged, but the label and sendStr are still
						// rebuilt from it.
						if (Integer.parseInt(curMonth) != 12) {
							curMonth = "" + (Integer.parseInt(curMonth) + 1);
						}
						if (Integer.parseInt(curMonth) >= 10) {
							tvSummary.setText(curMonth + "月");
							sendStr = "/0/"
									+ StringUtils.getFirstDayInMonth().split(
									"-")[0] + "-" + curMonth + "-01";
						} else {
							tvSummary.setText("0" + curMonth + "月");
							sendStr = "/0/"
									+ StringUtils.getFirstDayInMonth().split(
									"-")[0] + "-0" + curMonth + "-01";
						}

					} else if (sendStrType.equals("1")) {
						if (Integer.parseInt(curJi) != 4) {
							curJi = "" + (Integer.parseInt(curJi) + 1);
							int jiInt = Integer.parseInt(curJi);

							sendStr = "/1/"
									+ StringUtils.getFirstDayInMonth().split(
									"-")[0] + "-" + jiInt;
							tvSummary.setText(jiInt + "季度");
						}

					} else if (sendStrType.equals("2")) {
						int yearInt = Integer.parseInt(curYear);
						curYear = "" + (yearInt + 1);
						tvSummary.setText(curYear + "年");
						sendStr = "/2/" + curYear;
					} else if (sendStrType.equals("3")) {
						// The comparison is on strings, so curDay must match the day piece of
						// getLastDayInMonth exactly, for example "31", to stop stepping.
						if (!curDay.equals(StringUtils.getLastDayInMonth().split("-")[2])) {
							int dayInt = Integer.parseInt(curDay);
							curDay = "" + (dayInt + 1);
							if (Integer.parseInt(curDay) >= 10) {
								tvSummary.setText(dayInt + 1 + "日");
								sendStr = "/3/"
										+ StringUtils.getCurrentDate().substring(
										0,
										StringUtils.getCurrentDate()
												.length() - 2) + curDay
										+ "|";
							} else {
								tvSummary.setText("0" + (dayInt + 1) + "日");
								sendStr = "/3/"
										+ StringUtils.getCurrentDate().substring(
										0,
										StringUtils.getCurrentDate()
												.length() - 2) + "0"
										+ curDay + "|";
							}
						}
					}
				}
			});

			/******************** 切换日月年季栏目 ********************/
			btnDay.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {

					// Switching to days always resets to today, discarding any day reached with
					// the arrows.
					sendStrType = "3";
					sendStr = "/3/" + StringUtils.getCurrentDate() + "|";
					curDay = StringUtils.getCurrentDate().split("-")[2];
					tvSummary.setText(StringUtils.getCurrentDate().split("-")[2]
							+ "日");
					btnDay.setBackgroundResource(R.drawable.btn_bc);
					btnMoth.setBackgroundResource(R.drawable.btn_cancel);
					btnJi.setBackgroundResource(R.drawable.btn_cancel);
					btnYear.setBackgroundResource(R.drawable.btn_cancel);
					btnSelect.setBackgroundResource(R.drawable.btn_cancel);

					btnDay.setTextColor(Color.WHITE);
					btnMoth.setTextColor(Color.BLACK);
					btnJi.setTextColor(Color.BLACK);
					btnYear.setTextColor(Color.BLACK);
					btnSelect.setTextColor(Color.BLACK);

					layLr.setVisibility(View.VISIBLE);
					laySel.setVisibility(View.GONE);
				}
			});

			btnMoth.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {
					// Picks the month to show when the month tab is pressed. From the 29th onward
					// it moves to the next month: December goes to January of the next year and
					// February goes to March. Before the 29th it uses the current month.
					sendStrType = "0";
					// 12月且已到29号及以后时展示下一年1月，否则展示当前月
					if (Integer.parseInt(StringUtils.getCurrentDate()
							.split("-")[1]) == 12) {
						// On 30 December, for example, sendStr becomes "/0/<year+1>-01-01" and the
						// label "01月".
						if (Integer.parseInt(StringUtils.getCurrentDate()
								.split("-")[2]) >= 29) {
							sendStr = "/0/"
									+ (Integer.parseInt(StringUtils
									.getCurrentDate().split("-")[0]) + 1)
									+ "-01-01";
							curMonth = "01";
							tvSummary.setText("01月");
						} else {
							sendStr = "/0/"
									+ StringUtils.getFirstDayInMonth();
							curMonth = StringUtils.getFirstDayInMonth()
									.split("-")[1];
							tvSummary.setText(StringUtils
									.getFirstDayInMonth().split("-")[1]
									+ "月");
						}
						// 判断2月的 29号
					} else if (Integer.parseInt(StringUtils.getCurrentDate()
							.split("-")[1]) == 2) {
						if (Integer.parseInt(StringUtils.getCurrentDate()
								.split("-")[2]) >= 29) {
							sendStr = "/0/"
									+ Integer.parseInt(StringUtils
									.getCurrentDate().split("-")[0])
									+ "-03-01";
							curMonth = "03";
							tvSummary.setText("03月");
						} else {
							sendStr = "/0/"
									+ StringUtils.getFirstDayInMonth();
							curMonth = StringUtils.getFirstDayInMonth()
									.split("-")[1];
							tvSummary.setText(StringUtils
									.getFirstDayInMonth().split("-")[1]
									+ "月");
						}
					} else {
						// Other months from the 29th on: curMonth is the current month plus one,
						// unpadded. For example, on 30 June it is "7", giving "/0/yyyy-07-01" and
						// "07月".
						if (Integer.parseInt(StringUtils.getCurrentDate()
								.split("-")[2]) >= 29) {
							curMonth = ""
									+ (Integer.parseInt(StringUtils
									.getFirstDayInMonth().split("-")[1]) + 1);
							if (Integer.parseInt(curMonth) >= 10) {
								sendStr = "/0/"
										+ StringUtils.getCurrentDate().split(
										"-")[0] + "-" + curMonth
										+ "-01";
								tvSummary.setText(curMonth + "月");
							} else {
								sendStr = "/0/"
										+ Integer.parseInt(StringUtils
										.getCurrentDate()
										.split("-")[0])
										+ "-0"
										+ curMonth + "-01";
								tvSummary.setText("0" + curMonth + "月");
							}
						} else {
							sendStr = "/0/"
									+ StringUtils.getFirstDayInMonth();
							curMonth = StringUtils.getFirstDayInMonth()
									.split("-")[1];
							tvSummary.setText(StringUtils
									.getFirstDayInMonth().split("-")[1]
									+ "月");
						}
					}

					btnDay.setBackgroundResource(R.drawable.btn_cancel);
					btnMoth.setBackgroundResource(R.drawable.btn_bc);
					btnJi.setBackgroundResource(R.drawable.btn_cancel);
					btnYear.setBackgroundResource(R.drawable.btn_cancel);
					btnSelect.setBackgroundResource(R.drawable.btn_cancel);

					btnDay.setTextColor(Color.BLACK);
					btnMoth.setTextColor(Color.WHITE);
					btnJi.setTextColor(Color.BLACK);
					btnYear.setTextColor(Color.BLACK);
					btnSelect.setTextColor(Color.BLACK);

					layLr.setVisibility(View.VISIBLE);
					laySel.setVisibility(View.GONE);
				}
			});

			btnJi.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {
					sendStrType = "1";
					// The quarter is derived from the two-digit month of getFirstDayInMonth: 01-03
					// gives 1, 04-06 gives 2, 07-09 gives 3, and 10-12 gives 4. For a May date the
					// result is "/1/yyyy-2".
					String Year = StringUtils.getFirstDayInMonth().split("-")[0];
					String Month = StringUtils.getFirstDayInMonth()
							.split("-")[1];
					// The exact-string matches expect zero-padded months; any other form leaves
					// curJi and sendStr unchanged.
					if (Month.equals("01") || Month.equals("02")
							|| Month.equals("03")) {
						sendStr = "/1/" + Year + "-1";
						tvSummary.setText("1季度");
						curJi = "1";
					} else if (Month.equals("04") || Month.equals("05")
							|| Month.equals("06")) {
						sendStr = "/1/" + Year + "-2";
						tvSummary.setText("2季度");
						curJi = "2";
					} else if (Month.equals("07") || Month.equals("08")
							|| Month.equals("09")) {
						sendStr = "/1/" + Year + "-3";
						tvSummary.setText("3季度");
						curJi = "3";
					} else if (Month.equals("10") || Month.equals("11")
							|| Month.equals("12")) {
						sendStr = "/1/" + Year + "-4";
						tvSummary.setText("4季度");
						curJi = "4";
					}

					btnDay.setBackgroundResource(R.drawable.btn_cancel);
					btnMoth.setBackgroundResource(R.drawable.btn_cancel);
					btnJi.setBackgroundResource(R.drawable.btn_bc);
					btnYear.setBackgroundResource(R.drawable.btn_cancel);
					btnSelect.setBackgroundResource(R.drawable.btn_cancel);

					btnDay.setTextColor(Color.BLACK);
					btnMoth.setTextColor(Color.BLACK);
					btnJi.setTextColor(Color.WHITE);
					btnYear.setTextColor(Color.BLACK);
					btnSelect.setTextColor(Color.BLACK);

					layLr.setVisibility(View.VISIBLE);
					laySel.setVisibility(View.GONE);
				}
			});

			btnYear.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {
					// Same late-December rule as the month tab: from 29 December on, the following
					// year is selected, otherwise the current year.
					sendStrType = "2";
					if (Integer.parseInt(StringUtils.getCurrentDate()
							.split("-")[1]) == 12) {
						if (Integer.parseInt(StringUtils.getCurrentDate()
								.split("-")[2]) >= 29) {
							sendStr = "/2/"
									+ (Integer.parseInt(StringUtils
									.getFirstDayInMonth().split("-")[0]) + 1);
							tvSummary.setText(Integer
									.parseInt(StringUtils
											.getFirstDayInMonth().split(
													"-")[0]) + 1 + "年");
							curYear = ""
									+ (Integer.parseInt(StringUtils
									.getFirstDayInMonth().split("-")[0]) + 1);
						} else {
							sendStr = "/2/"
									+ StringUtils.getFirstDayInMonth().split(
									"-")[0];
							tvSummary.setText(StringUtils
									.getFirstDayInMonth().split("-")[0]
									+ "年");
							curYear = StringUtils.getFirstDayInMonth().split(
									"-")[0];
						}
					} else {
						sendStr = "/2/"
								+ StringUtils.getFirstDayInMonth().split("-")[0];
						tvSummary.setText(StringUtils.getFirstDayInMonth()
								.split("-")[0] + "年");
						curYear = StringUtils.getFirstDayInMonth().split("-")[0];
					}

					btnDay.setBackgroundResource(R.drawable.btn_cancel);
					btnMoth.setBackgroundResource(R.drawable.btn_cancel);
					btnJi.setBackgroundResource(R.drawable.btn_cancel);
					btnYear.setBackgroundResource(R.drawable.btn_bc);
					btnSelect.setBackgroundResource(R.drawable.btn_cancel);

					btnDay.setTextColor(Color.BLACK);
					btnMoth.setTextColor(Color.BLACK);
					btnJi.setTextColor(Color.BLACK);
					btnYear.setTextColor(Color.WHITE);
					btnSelect.setTextColor(Color.BLACK);

					layLr.setVisibility(View.VISIBLE);
					laySel.setVisibility(View.GONE);
				}
			});

			btnSelect.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {
					// Only the prefix is set here; the full "/4/start,end" is built at confirm
					// time after the dates are validated.
					sendStrType = "4";
					sendStr = "/4/";

					btnDay.setBackgroundResource(R.drawable.btn_cancel);
					btnMoth.setBackgroundResource(R.drawable.btn_cancel);
					btnJi.setBackgroundResource(R.drawable.btn_cancel);
					btnYear.setBackgroundResource(R.drawable.btn_cancel);
					btnSelect.setBackgroundResource(R.drawable.btn_bc);

					btnDay.setTextColor(Color.BLACK);
					btnMoth.setTextColor(Color.BLACK);
					btnJi.setTextColor(Color.BLACK);
					btnYear.setTextColor(Color.BLACK);
					btnSelect.setTextColor(Color.WHITE);

					layLr.setVisibility(View.GONE);
					laySel.setVisibility(View.VISIBLE);
				}
			});

			// Final alias used by the inner listeners so the callbacks receive this dialog
			// instance.
			final CustomDialogWeb dialog = customDialog;
			// set the confirm button
			if (positiveButtonText != null) {
				// Only here does positiveButton get assigned, which is what the enable/disable
				// helpers depend on.
				positiveButton = ((Button) layout
						.findViewById(R.id.positiveButton));
				positiveButton.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {

					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// A range needs checks before saving. Start and end must both
									// be set, the start must not be after the end (compare_date
									// returning 1), and the span from getDay must be 365 days or
									// less. Each failure shows a short toast (duration 0) and
									// leaves the dialog open.
									if (sendStrType.equals("4")) {
										if (StringUtils.isEmpty(tvStartTime
												.getText().toString())) {
											Toast.makeText(context, "请选择开始时间",
													0).show();
										} else  if (StringUtils.isEmpty(tvEndTime
												.getText().toString())) {
											Toast.makeText(context, "请选择截止时间",
												0).show();
										} else if (StringUtils
												.compare_date(tvStartTime
														.getText().toString(),
														tvEndTime.getText()
																.toString()) == 1) {
											Toast.makeText(context,
													"开始时间不能晚于结束时间，请重新选择", 0)
													.show();
										} else if (Integer.parseInt(StringUtils
												.getDay(tvStartTime.getText()
														.toString(), tvEndTime
														.getText().toString(),
														"yyyy-MM-dd")) > 365) {
											// getDay is parsed as an int, so it must return a
											// plain number for the "yyyy-MM-dd" texts.
											Toast.makeText(context,
													"间隔时间不能超过一年，请重新选择", 0).show();
										} else {

											// On a valid range, for example
											// "/4/2020-01-01,2020-03-01", the string is saved
											// before the listener runs, so the listener can read
											// the new preference.
											sendStr = "/4/"
													+ tvStartTime.getText()
													.toString()
													+ ","
													+ tvEndTime.getText()
													.toString();
											PrefUtil.putString(context, "web",
												sendStr);
											positiveButtonClickListener
													.onClick(dialog,
															DialogInterface.BUTTON1);
										}
									} else {
										// For months, the year is re-derived at confirm time.
										// During 29-31 December the chosen month is assigned to
										// the next year, with "01" kept as is and other months
										// below 10 getting a "0" prefix.
										if (sendStrType.equals("0")) {
											if (Integer
													.parseInt(StringUtils
															.getCurrentDate()
															.split("-")[1]) == 12) {
												if (Integer
														.parseInt(StringUtils
																.getCurrentDate()
																.split("-")[2]) >= 29) {
													// Example: curMonth "12" on 30 December gives
													// "/0/<year+1>-12-01".
													if (Integer
															.parseInt(curMonth) >= 10) {
														sendStr = "/0/"
																+ (Integer.parseInt(StringUtils
																.getCurrentDate()
																.split("-")[0]) + 1)
																+ "-"
																+ curMonth
																+ "-01";
													} else {
														if (curMonth
																.equals("01")) {
															sendStr = "/0/"
																	+ (Integer.parseInt(StringUtils
																	.getCurrentDate()
																	.split("-")[0]) + 1)
																	+ "-"
																	+ curMonth
																	+ "-01";
														} else {
															sendStr = "/0/"
																	+ (Integer.parseInt(StringUtils
																	.getCurrentDate()
																	.split("-")[0]) + 1)
																	+ "-0"
																	+ curMonth
																	+ "-01";
														}
													}
												}
											} else if (Integer
													.parseInt(StringUtils
															.getCurrentDate()
															.split("-")[1]) == 2) {
												// During 29 February, if the shown month is still 2,
												// the saved month is moved to March of the same
												// year.
												if (Integer
														.parseInt(curMonth) == Integer
														.parseInt(StringUtils
																.getCurrentDate()
																.split("-")[1])) {
													if (Integer
															.parseInt(StringUtils
																	.getCurrentDate()
																	.split("-")[2]) >= 29) {
														sendStr = "/0/"
																+ StringUtils
																.getCurrentDate()
																.split("-")[0]
																+ "-03-01";
													}
												}

											}
										} else if (sendStrType.equals("2")) {
											// In December the year string is rebuilt as "/2/" +
											// curYear whatever the day; in other months the
											// arrow-built sendStr is kept.
											if (Integer
													.parseInt(StringUtils
															.getCurrentDate()
															.split("-")[1]) == 12) {
												if (Integer
														.parseInt(StringUtils
																.getCurrentDate()
																.split("-")[2]) >= 29) {
													sendStr = "/2/" + curYear;
												} else {
													sendStr = "/2/" + curYear;
												}
											}
										}
										// Every non-range kind is saved without further checks,
										// and then the listener is told with the positive-button
										// constant.
										PrefUtil.putString(context, "web",
												sendStr);
										LogUtil.e("----<<<<----", "sendStr--->"
												+ sendStr + "<---");
										positiveButtonClickListener
												.onClick(dialog,
														DialogInterface.BUTTON1);
									}
								}
							});
				}

				// The close image is wired only inside the confirm-text branch, so without a
				// confirm text it has no click handler.
				if (cancelButtonClickListener != null) {
					cancelButtonImg = (ImageView) layout
							.findViewById(R.id.cancelButtonImg);
					((ImageView) layout.findViewById(R.id.cancelButtonImg))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									cancelButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON2);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content_layout))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content_layout)).addView(
						contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// Touches outside the dialog do not dismiss it; the confirm listener or the close
			// image must do so.
			customDialog.setCanceledOnTouchOutside(false);
			customDialog.setContentView(layout);
			return customDialog;
		}

		/**
		 * Handles the start-date picker: it formats the chosen date as zero-padded "yyyy-MM-dd"
		 * and writes it into the start text view found through lay.
		 */
		private class OnDateTimeSetListenerImp0 implements OwnTimePickerDialog.OnDateTimeSetListener {

			@Override
			public void OnDateTimeSet(int year, int month, int day) {

				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DAY_OF_MONTH, day);
				System.out.println("month=" + month + "    day=" + day); // 只要是获得以0开头的都要+1，减的话就都是对应的
				String y;
				// The picker month is 0-based, so 0-8 become "01"-"09" after adding one, and 9-11
				// become "10"-"12". For month 4 and day 7 the result is "2020-05-07".
				if (month < 9) {
					y = "0" + String.valueOf(month + 1);
				} else {
					y = String.valueOf(month + 1);
				}
				String d;
				if (day < 10) {
					d = "0" + String.valueOf(day);
				} else {
					d = String.valueOf(day);
				}

				// Looks up the view from lay, the layout saved by create(); if called before
				// create(), lay is null.
				TextView tvS = (TextView) lay.findViewById(R.id.tv_start_time);

				LogUtil.e("--tvS--", "->" + tvS + "<-");

				// The year is printed unpadded, so the result has the "yyyy-MM-dd" shape that
				// compare_date and getDay are given.
				String Date = year / 1 + "" + "-" + y + "-" + d;

				tvS.setText(Date);
				LogUtil.e("--Date--", "" + Date);
			}

		}

		/**
		 * Same formatting as the start listener, for example month 11 and day 3 giving
		 * "yyyy-12-03", but the result goes into the end-date text view.
		 */
		private class OnDateTimeSetListenerImp1 implements OwnTimePickerDialog.OnDateTimeSetListener {

			@Override
			public void OnDateTimeSet(int year, int month, int day) {

				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DAY_OF_MONTH, day);
				System.out.println("month=" + month + "    day=" + day);
				String y;
				if (month < 9) {
					y = "0" + String.valueOf(month + 1);
				} else {
					y = String.valueOf(month + 1);
				}
				String d;
				if (day < 10) {
					d = "0" + String.valueOf(day);
				} else {
					d = String.valueOf(day);
				}

				TextView tvE = (TextView) lay.findViewById(R.id.tv_end_time);
				LogUtil.e("--tvE--", "->" + tvE + "<-");

				String Date = year / 1 + "" + "-" + y + "-" + d;

				tvE.setText(Date);
				LogUtil.e("--Date--", "" + Date);
			}

		}
	}
}
