/*
 * Shows a picker pinned to the bottom of the screen for choosing a ride's booking time. It has
 * three wheels: day (today, tomorrow, the day after), hour and minute. On today the earliest
 * pickup is 32 minutes after the current clock. Wheel selections update the date, time and minutes
 * fields, and picking a day or an hour rebuilds the lists of the wheels after it. On confirm,
 * setText writes the combined label into the CarActivity. If that activity has a charter duration
 * or a destination filled in, setIntent packs its state into an Intent and opens
 * CarSecondActivity.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class UserCarTimeDialog extends Dialog {
	private WheelView wheelDate;
	private WheelView wheelTime;
	private WheelView wheelMinutes;
	/**
	 * Day label shown to the user; it starts as today and may move to tomorrow when the earliest
	 * hour passes 23.
	 */
	private String date = "今天";
	/**
	 * Hour and minute of the current pick as strings; wheel entries below 10 carry a leading zero,
	 * values computed from the clock do not.
	 */
	private String time;
	private String minutes;
	/**
	 * Carry from the minute step into the hour step: 1 when adding 32 minutes passes the hour,
	 * else 0; setWheelMinutes must run before setWheelTime so the carry is set.
	 */
	private int needHour = 0;
	private int oldProvince = 0;
	private int oldCity = 0;
	private int oldArea = 0;

	public Context context;

	private CarActivity activity;
	private ArrayList<String> dateList = new ArrayList<String>();
	private ArrayList<String> timeList = new ArrayList<String>();
	private ArrayList<String> minutesList = new ArrayList<String>();

	public UserCarTimeDialog(Context context, CarActivity activity) {
		super(context, R.style.transparentFrameWindowStyle);
		this.activity = activity;
		setCanceledOnTouchOutside(false);

		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_use_car_time);
		Window window = getWindow();
		window.setWindowAnimations(R.style.add_pop_style);
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
		wheelDate = (WheelView) window.findViewById(R.id.wv_date);
		wheelTime = (WheelView) window.findViewById(R.id.wv_time);
		wheelMinutes = (WheelView) window.findViewById(R.id.wv_minutes);
		TextView cancelView = (TextView) window.findViewById(R.id.tv_cancle);
		TextView ensureView = (TextView) window.findViewById(R.id.tv_ensure);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		ensureView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Writes the chosen label into the activity first, because setIntent reads it back
				// from tv_make_an_appointment_time.
				UserCarTimeDialog.this.setText();
				Intent intent = new Intent(
						UserCarTimeDialog.this.activity,
						CarSecondActivity.class);
				intent.putExtra("origin",
						activity.tv_origin.getText().toString());
				// Order type "5" needs a charter duration instead of a destination; while the
				// placeholder text is still shown no screen is opened and the dialog just closes
				// with the label updated.
				if (activity.orderType.equals("5")) {
					String movedMessage = activity.tv_chartered_bus_time
							.getText().toString();
					if (!movedMessage.equals("请选择包车时长")) {
						intent.putExtra("charteredBusTime",
								activity.tv_chartered_bus_time.getText()
										.toString());
						setIntent(intent);
					}
				} else {
					// Other orders need a real destination: empty text or the placeholder prompt
					// skips navigation.
					if (!TextUtils.isEmpty(
							activity.tv_destination.getText().toString())
							&& !activity.tv_destination.getText().toString()
									.equals("您想去哪儿？")) {
						intent.putExtra("destination",
								activity.tv_destination.getText().toString());
						intent.putExtra("destinationAddressDetail",
								activity.destinationAddressDetail);
						intent.putExtra("destinationLatLonPoint",
								activity.destinationLatLonPoint);
						setIntent(intent);
					}
				}

				dismiss();
			}
		});
		// Order matters: setWheelDate fills dateList, which setWheelTime reads, and
		// setWheelMinutes sets needHour, which setWheelTime adds.
		setWheelDate();
		setWheelMinutes();
		setWheelTime();
		initDateWheel();
		initTimeWheel();
		initMinuteWheel();
	}

	/** 设置日期 */
	private void setWheelDate() {

		dateList.add("今天");
		dateList.add("明天");
		dateList.add("后天");
		wheelDate.setData(dateList);
		wheelDate.setDefault(0);
	}

	/** 设置时间 */
	private void setWheelMinutes() {
		long currentTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTime);

		// Earliest pickup is 32 minutes ahead; at 14:45, 45+32=77 becomes minute 17 with needHour
		// 1, so the minute wheel offers 17 to 59.
		int minutes2 = calendar.get(Calendar.MINUTE) + 32;
		if (minutes2 > 59) {
			minutes2 -= 60;
			needHour = 1;
		} else {
			needHour = 0;
		}
		minutes = minutes2 + "";
		for (int i = minutes2; i < 60; i++) {

			if (i < 10) {

				minutesList.add("0" + i);
			} else {

				minutesList.add(i + "");
			}

		}

		wheelMinutes.setData(minutesList);
		wheelMinutes.setDefault(0);
	}

	/** 设置时间 */
	private void setWheelTime() {
		long currentTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTime);
		int hour;

		// Builds a 0-23 hour from the 12-hour field plus the carry; at 14:45 that is 2+1+12=15,
		// giving 15:17, while at 23:45 it gives 24.
		if (calendar.get(Calendar.AM_PM) == 0) {// 上午
			hour = calendar.get(Calendar.HOUR) + needHour;
		} else {// 下午
			hour = calendar.get(Calendar.HOUR) + needHour + 12;
		}
		time = hour + "";
		// Past 23 the hour wraps into tomorrow, so the hour wheel is never left empty.
		if (hour > 23) {
			hour -= 24;
			time = hour + "";
			date = dateList.get(1);
			wheelDate.setDefault(1);
		}
		// Only hours from the earliest one up to 23 are offered for the start day.
		for (int i = hour; i < 24; i++) {

			if (i < 10) {

				timeList.add("0" + i);
			} else {

				timeList.add(i + "");
			}

		}

		wheelTime.setData(timeList);
		wheelTime.setDefault(0);
	}

	/** 设置时间 */
	public String setText() {
		StringBuffer sb = new StringBuffer();
		// With date 今天, time 15 and minutes 17 this gives 今天15:17, the form setIntent later checks
		// for the day label.
		sb.append(date).append(time + ":").append(minutes);
		activity.tv_make_an_appointment_time.setText(sb);
		return sb + "";
	}

	public void initDateWheel() {
		wheelDate.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// Picking a day rebuilds both the hour and minute wheels and moves both back to
				// their first entry.
				date = dateList.get(id);

				minutesList.clear();
				timeList.clear();

				// Any later day offers the full 00-23 and 00-59 range and starts at 00:00.
				if (id > 0) {
					minutes = "00";
					time = "00";
					for (int i = 0; i < 24; i++) {
						if (i < 10) {

							timeList.add("0" + i);
						} else {

							timeList.add(i + "");
						}
					}

					for (int i = 0; i < 60; i++) {
						if (i < 10) {

							minutesList.add("0" + i);
						} else {

							minutesList.add(i + "");
						}
					}

				} else {
					// Back on today, repeats the creation-time calculation so the limits follow
					// the current clock, which may have moved on since the dialog opened.
					long currentTime = System.currentTimeMillis();

					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(currentTime);

					int minutes2 = calendar.get(Calendar.MINUTE) + 32;
					if (minutes2 > 59) {
						minutes2 -= 60;
						needHour = 1;
					} else {
						needHour = 0;
					}
					minutes = minutes2 + "";

					for (int i = minutes2; i < 60; i++) {

						if (i < 10) {

							minutesList.add("0" + i);
						} else {

							minutesList.add(i + "");
						}
					}
					int hour;
					if (calendar.get(Calendar.AM_PM) == 0) {// 上午
						hour = calendar.get(Calendar.HOUR) + needHour;
					} else {// 下午
						hour = calendar.get(Calendar.HOUR) + needHour + 12;
					}

					time = hour + "";
					// Same wrap as at creation: the date label becomes tomorrow and the date wheel
					// moves to it, while the hour list starts from the wrapped hour.
					if (hour > 23) {
						hour -= 24;
						time = hour + "";
						date = dateList.get(1);
						wheelDate.setDefault(1);
					}

					for (int i = hour; i < 24; i++) {
						if (i < 10) {

							timeList.add("0" + i);
						} else {

							timeList.add(i + "");
						}
					}
				}
				wheelMinutes.setData(minutesList);
				wheelTime.setData(timeList);

				wheelMinutes.setDefault(0);

				wheelTime.setDefault(0);

			}
			@Override
			public void selecting(int id, String text) {

			}
		});
	}

	public void initTimeWheel() {
		wheelTime.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// Index 0 is the earliest hour in the list; every later hour allows all 60 minutes
				// starting at 00.
				time = timeList.get(id);

				minutesList.clear();
				if (id > 0) {
					minutes = "00";
					for (int i = 0; i < 60; i++) {
						if (i < 10) {

							minutesList.add("0" + i);
						} else {

							minutesList.add(i + "");
						}
					}
				} else {

					// Only the first hour of today needs the 32-minute limit, since other days'
					// lists start at 00; the check compares the stored label with the today entry.
					if (!date.equals("今天")) {
						minutes = "00";
						for (int i = 0; i < 60; i++) {
							if (i < 10) {

								minutesList.add("0" + i);
							} else {

								minutesList.add(i + "");
							}
						}
					} else {
						long currentTime = System.currentTimeMillis();

						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(currentTime);

						// Recomputed from the clock rather than cached; needHour is updated here
						// but the hour list is not rebuilt.
						int minutes2 = calendar.get(Calendar.MINUTE) + 32;
						if (minutes2 > 59) {
							minutes2 -= 60;
							needHour = 1;
						} else {
							needHour = 0;
						}
						minutes = minutes2 + "";
						for (int i = minutes2; i < 60; i++) {

							if (i < 10) {

								minutesList.add("0" + i);
							} else {

								minutesList.add(i + "");
							}
						}
					}

				}
				wheelMinutes.setData(minutesList);
				wheelMinutes.setDefault(0);
			}
			@Override
			public void selecting(int id, String text) {

			}
		});
	}

	public void initMinuteWheel() {
		wheelMinutes.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// Stores the wheel text as shown, for example 05.
				minutes = minutesList.get(id);
			}
			@Override
			public void selecting(int id, String text) {

			}
		});
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Fills the shared extras for CarSecondActivity and starts it; the caller has already added
	 * origin and either the charter time or the destination.
	 */
	private void setIntent(Intent intent) {
		String departureDate = activity.tv_make_an_appointment_time.getText()
				.toString();
		intent.putExtra("originLatLonPoint", activity.originLatLonPoint);
		intent.putExtra("originAddressDetail", activity.originAddressDetail);
		intent.putExtra("positionLatLonPoint", activity.positionLatLonPoint);
		intent.putExtra("orderType", activity.orderType);
		// Policy detail is only attached when the activity has loaded it.
		if (activity.detailResponse != null) {
			intent.putExtra("carPolicyDetail", activity.detailResponse);
		}
		// The departure time extras are skipped while the field is empty or still shows its
		// prompt.
		if (!TextUtils.isEmpty(departureDate)
				&& !departureDate.equals("请选择您的上车时间")) {

			intent.putExtra("showCarTime",
					activity.tv_make_an_appointment_time.getText().toString());

			// Passes the day offset matching the label (0 today, 1 tomorrow, 2 the day after) to
			// the activity's departureTime, then strips the label from its result before storing
			// it as userCarTime.
			if (departureDate.contains("今天")) {
				departureDate = activity.departureTime(0, departureDate);
				departureDate = departureDate.replace("今天", "");

			} else if (departureDate.contains("明天")) {
				departureDate = activity.departureTime(1, departureDate);
				departureDate = departureDate.replace("明天", "");
			} else if (departureDate.contains("后天")) {
				departureDate = activity.departureTime(2, departureDate);
				departureDate = departureDate.replace("后天", "");
			}

			intent.putExtra("userCarTime", departureDate);
		}
		activity.startActivity(intent);
	}

}
