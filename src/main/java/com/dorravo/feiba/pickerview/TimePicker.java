/*
 * Bottom-sheet dialog with a day wheel and a time-slot wheel. It is built only through Builder,
 * whose setters fill the fields before create() builds the dialog, fills the day list, wires the
 * wheel listeners and preselects the current time. The selectable span runs from lowerBound to
 * upperBound, aligned to timeMinuteOffset-minute slots counted from local midnight. days holds
 * every midnight in that span, and times holds the slots of the chosen day. Changing the day
 * rebuilds times at the same time of day. Confirming dismisses the dialog and returns
 * selectedMillis together with realPosition and type, unchanged.
 */
package com.dorravo.feiba.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择器：一列日期（TYPE_MIXED_DATE，每天一项），一列时间（TYPE_MIXED_TIME，每隔
 * timeMinuteOffset 分钟一项），范围由 setRangDate 给出。点“确定”回调 OnTimeSelectListener，
 * 同时带回创建时给的 realPosition 和 type，方便调用方知道选的是哪一行的哪个时间。
 */
public class TimePicker {

    /** 日期列：年月日合成一列 */
    public static final int TYPE_MIXED_DATE = 0x20;
    /** 时间列：时分合成一列 */
    public static final int TYPE_MIXED_TIME = 0x40;

    private static final long MINUTE = 60 * 1000L;

    private final Context context;
    private final int pickerType;
    private final int realPosition;
    private final int type;
    private final OnTimeSelectListener listener;
    /**
     * Both default in the Builder to now and 365 days later; setRangDate replaces them.
     */
    private long startMillis;
    private long endMillis;
    /**
     * Decide whether an endpoint that falls inside a slot rounds outward (included) or inward
     * (excluded); see lowerBound and upperBound.
     */
    private boolean containsStarDate = true;
    private boolean containsEndDate = true;
    /**
     * Slot length in minutes, kept at 1 or more by the Builder.
     */
    private int timeMinuteOffset = 1;
    private Formatter formatter = new DefaultFormatter();

    private Dialog dialog;
    private TopBar topBar;
    private WheelView wheelDate;
    private WheelView wheelTime;
    /** 可选范围内每一天 0 点的时间戳 */
    private final List<Long> days = new ArrayList<>();
    /** 当前选中那天可选的时间点 */
    private final List<Long> times = new ArrayList<>();
    /**
     * Indices into days and times. setSelectedDate, fillTimes and the wheel listeners keep them in
     * step with the wheels.
     */
    private int dayIndex = 0;
    private int timeIndex = 0;

    private TimePicker(Context context, int pickerType, int realPosition, int type, OnTimeSelectListener listener) {
        this.context = context;
        this.pickerType = pickerType;
        this.realPosition = realPosition;
        this.type = type;
        this.listener = listener;
    }

    public Dialog getPickerDialog() {
        return dialog;
    }

    public TopBar getTopBar() {
        return topBar;
    }

    public void show() {
        dialog.show();
    }

    /**
     * 选中离 millis 最近的可选时间（超出范围时取边界）
     */
    public void setSelectedDate(long millis) {
        // Clamps into the selectable span first, so a time before the span selects the first slot
        // and one after it selects the last.
        long value = Math.max(lowerBound(), Math.min(upperBound(), millis));
        long day = DateUtil.startOfDay(value);
        // indexOf gives -1 when the day is not in the list; that falls back to the first day.
        dayIndex = Math.max(0, days.indexOf(day));
        wheelDate.setDefault(dayIndex);
        fillTimes(value);
    }

    /**
     * Rounds down to the slot grid counted from local midnight. With a 15-minute step, 10:07
     * becomes 10:00.
     */
    private long floorSlot(long millis) {
        long step = timeMinuteOffset * MINUTE;
        long day = DateUtil.startOfDay(millis);
        return day + (millis - day) / step * step;
    }

    private long ceilSlot(long millis) {
        long floor = floorSlot(millis);
        // With a 15-minute step, 10:07 becomes 10:15, while 10:00 stays 10:00.
        return floor == millis ? floor : floor + timeMinuteOffset * MINUTE;
    }

    /** 最早可选时间：包含开始时间时取开始时间所在的时间段 */
    private long lowerBound() {
        // With a 30-minute step and a start of 09:10, including the start gives 09:00 and
        // excluding it gives 09:30.
        return containsStarDate ? floorSlot(startMillis) : ceilSlot(startMillis);
    }

    /** 最晚可选时间：包含结束时间时取结束时间所在时间段的终点 */
    private long upperBound() {
        // With a 30-minute step and an end of 17:40, including the end gives 18:00 and excluding
        // it gives 17:30.
        return containsEndDate ? ceilSlot(endMillis) : floorSlot(endMillis);
    }

    /**
     * Walks from the midnight of the first bound to the midnight of the last, inclusive.
     * Calendar.add handles month ends and daylight-saving days when stepping.
     */
    private void fillDays() {
        days.clear();
        ArrayList<String> labels = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtil.startOfDay(lowerBound()));
        long last = DateUtil.startOfDay(upperBound());
        while (calendar.getTimeInMillis() <= last) {
            long day = calendar.getTimeInMillis();
            // The position passed to the formatter is days.size() read before the add, so it
            // equals the row's index in days and in the wheel.
            labels.add(formatter.format(this, TYPE_MIXED_DATE, days.size(), day).toString());
            days.add(day);
            calendar.add(Calendar.DATE, 1);
        }
        wheelDate.setData(labels);
    }

    /**
     * 按选中的那一天重建时间列，并选中离 keep（同一时刻）最近的时间点
     */
    private void fillTimes(long keep) {
        times.clear();
        ArrayList<String> labels = new ArrayList<>();
        // With no days in range the time wheel is emptied and dayIndex is never read.
        if (days.isEmpty()) {
            wheelTime.setData(labels);
            return;
        }
        long day = days.get(dayIndex);
        long lower = lowerBound();
        long upper = upperBound();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        calendar.add(Calendar.DATE, 1);
        long nextDay = calendar.getTimeInMillis();
        // Steps through every slot of the chosen day from midnight and keeps only those inside the
        // bounds. nextDay comes from Calendar, so a short or long day yields fewer or more slots;
        // a full day with a 30-minute step gives 48.
        for (long t = day; t < nextDay; t += timeMinuteOffset * MINUTE) {
            if (t >= lower && t <= upper) {
                labels.add(formatter.format(this, TYPE_MIXED_TIME, times.size(), t).toString());
                times.add(t);
            }
        }
        wheelTime.setData(labels);
        // Moves keep's time of day onto the chosen day. For example, 14:20 on the old day becomes
        // 14:20 on the new one.
        long keepTime = day + (keep - DateUtil.startOfDay(keep));
        timeIndex = 0;
        // Keeps the last slot not later than keepTime. If every slot is later, for example a first
        // day that starts at 09:00 with keep at 07:00, the index stays 0.
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i) <= keepTime) {
                timeIndex = i;
            }
        }
        wheelTime.setDefault(timeIndex);
    }

    private long selectedMillis() {
        // The slot value counts only while the time wheel is shown. Otherwise the chosen day's
        // midnight is used, or lowerBound when no day is selectable.
        if ((pickerType & TYPE_MIXED_TIME) != 0 && !times.isEmpty()) {
            return times.get(timeIndex);
        }
        return days.isEmpty() ? lowerBound() : days.get(dayIndex);
    }

    /**
     * Order matters here: the views are looked up first, then fillDays runs, and setSelectedDate
     * comes last, because it searches days and writes to both wheels.
     */
    private void create() {
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_picker);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        window.setGravity(Gravity.BOTTOM);
        // Full width at the bottom of the screen, with height wrapping the wheels.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tv_picker_cancel = (TextView) dialog.findViewById(R.id.tv_picker_cancel);
        TextView tv_picker_confirm = (TextView) dialog.findViewById(R.id.tv_picker_confirm);
        topBar = new TopBar((TextView) dialog.findViewById(R.id.tv_picker_title));
        wheelDate = (WheelView) dialog.findViewById(R.id.wv_picker_date);
        wheelTime = (WheelView) dialog.findViewById(R.id.wv_picker_time);
        // pickerType is a bit mask, so either column can be hidden independently.
        wheelDate.setVisibility((pickerType & TYPE_MIXED_DATE) != 0 ? View.VISIBLE : View.GONE);
        wheelTime.setVisibility((pickerType & TYPE_MIXED_TIME) != 0 ? View.VISIBLE : View.GONE);

        fillDays();
        wheelDate.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Read before dayIndex changes, so it holds the time that was selected on the
                // previous day.
                long keep = selectedMillis();
                dayIndex = id;
                fillTimes(keep);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        wheelTime.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                timeIndex = id;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        // Opens on the current time, clamped into the span.
        setSelectedDate(System.currentTimeMillis());

        tv_picker_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_picker_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // realPosition and type go back exactly as passed to the Builder.
                    listener.onTimeSelect(TimePicker.this, new Date(selectedMillis()), realPosition, type);
                }
            }
        });
    }

    /**
     * 顶部栏：取消、标题、确定
     */
    public static class TopBar {
        /**
         * Only the title view is exposed, for callers to set its text.
         */
        private final TextView titleView;

        TopBar(TextView titleView) {
            this.titleView = titleView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date, int realPosition, int type);
    }

    /**
     * 每一项显示的文字；pickerMode 为 TYPE_MIXED_DATE 或 TYPE_MIXED_TIME
     */
    public interface Formatter {
        /**
         * position is the item's index in days or times, and millis is its timestamp.
         */
        CharSequence format(TimePicker picker, int pickerMode, int position, long millis);
    }

    /**
     * 默认格式：日期 “yyyy年MM月dd日”，时间 “HH:mm”
     */
    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int pickerMode, int position, long millis) {
            if (pickerMode == TYPE_MIXED_DATE) {
                // A new SimpleDateFormat is built per call in the default time zone; Locale.CHINA
                // fixes the text conventions.
                return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(millis));
            }
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
        }
    }

    public static class Builder {
        private final TimePicker picker;

        /**
         * @param pickerType   显示哪些列，TYPE_MIXED_DATE | TYPE_MIXED_TIME
         * @param realPosition 原样带回给回调
         * @param type         原样带回给回调
         */
        public Builder(Context context, int pickerType, int realPosition, int type, OnTimeSelectListener listener) {
            picker = new TimePicker(context, pickerType, realPosition, type, listener);
            picker.startMillis = System.currentTimeMillis();
            // 365 days expressed as 365 * 24 * 60 minutes.
            picker.endMillis = picker.startMillis + 365L * 24 * 60 * MINUTE;
        }

        public Builder setContainsStarDate(boolean containsStarDate) {
            picker.containsStarDate = containsStarDate;
            return this;
        }

        public Builder setContainsEndDate(boolean containsEndDate) {
            picker.containsEndDate = containsEndDate;
            return this;
        }

        /** 时间列的间隔分钟数 */
        public Builder setTimeMinuteOffset(int timeMinuteOffset) {
            // Values below 1 become 1, because a zero step would never advance the slot loop in
            // fillTimes.
            picker.timeMinuteOffset = Math.max(1, timeMinuteOffset);
            return this;
        }

        /** 可选范围（毫秒时间戳） */
        public Builder setRangDate(long startDate, long endDate) {
            picker.startMillis = startDate;
            picker.endMillis = endDate;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            picker.formatter = formatter;
            return this;
        }

        public TimePicker create() {
            // Setters must be called before this: the wheels are filled here from the current
            // field values and are not rebuilt afterwards.
            picker.create();
            return picker;
        }
    }
}
