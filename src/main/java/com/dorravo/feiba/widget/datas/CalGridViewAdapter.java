/*
 * Binds one month of calendar cells for a GridView and lets the user pick a day. Each list entry
 * is split on a comma into a year-month part and a day part, and a single space in the day part
 * marks a padding cell. getView pads the day into a yyyy-MM-dd string and compares it with today,
 * the selected day and bounds read from SharedPreferences. It then writes "0" (selectable) or "1"
 * (greyed) into a hidden tag view. setOnclicks attaches a listener to each cell that reads that
 * tag when the cell is clicked, and passes the padded date to OnDaySelectListener only for "0"
 * cells.
 */
package com.dorravo.feiba.widget.datas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalGridViewAdapter extends BaseAdapter {
	// 当前系统日期
	private static String nowday =  new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	/**
	 * Shared by every instance; used to turn both nowday and each cell date into milliseconds for
	 * the ordering checks.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private Context context;
	// 日期的集合
	private List<String> gvList;
	// 点击的日期
	private String inday;
    private String outday;
    
    /**
     * 24 × 60 × 60 × 1000, one day in milliseconds.
     */
    private long  nd = 86400000 ; 


	// 每个月的总天数
	int dayNumInMonth;

	 java.util.Date theInDay;

	int getpostion=0;
	/**
	 * Static, so it holds the last cell bound to the selected day across all instances of this
	 * adapter, not per adapter.
	 */
	public static View viewIn;
	  /**
	   * Day text of that same cell, taken from date[1] without zero padding.
	   */
	  public String positionIn;

	  public static View viewOut;

	    public String positionOut;


	OnDaySelectListener OnDaySelectListener;


	/**
	 * Receives the tapped cell view and its date as a zero-padded yyyy-MM-dd string.
	 */
	public interface OnDaySelectListener {
		public void onDaySelectListener(View v, String clickDay);
	}

	/**
	 * ind is the selected day in yyyy-MM-dd form, and an empty string means no cell is
	 * highlighted; a null listener makes clicks do nothing.
	 */
	public CalGridViewAdapter(Context context, List<String> gvList, String ind, String outd,
			int dayNumInMonth, OnDaySelectListener OnDaySelectListener1,int postion,
			java.util.Date theInDay) {
		this.context = context;
		this.gvList = gvList;
		this.inday = ind;
	      this.outday = outd;
		this.dayNumInMonth = dayNumInMonth;
		this.OnDaySelectListener = OnDaySelectListener1;
		this.getpostion=postion;
		this.theInDay = theInDay;
	}

	@Override
	public int getCount() {
		return gvList.size();
	}

	@Override
	public String getItem(int arg0) {
		return gvList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView( int position,  View convertView,  ViewGroup parent) {
		GrideViewHolder holder = null;
		// View-holder reuse: a cell is inflated only when GridView offers no recycled view,
		// otherwise its holder comes back from the tag.
		if (convertView == null) {
			holder = new GrideViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_common_calendar_gridview, null);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_calendar);
			holder.tvDay = (TextView) convertView
					.findViewById(R.id.tv_calendar_day);
			holder.tv_calendar_tags=(TextView) convertView
					.findViewById(R.id.tv_calendar_tags);
			convertView.setTag(holder);
		} else {
			holder = (GrideViewHolder) convertView.getTag();
		}
		// 对日期的填充
		holder.tvDay.setTag(position);
		// Round-trips the position through the tag, so positions always equals position.
		final int positions = Integer.parseInt(String.valueOf(holder.tvDay.getTag()));
		// Each entry must contain a comma; date[1] is either a day number or a single space for a
		// padding cell.
		final String[] date = getItem(positions).split(",");
		holder.tvDay.setText(date[1]);


		// Reset on every bind because a recycled cell may still carry "1" from the date it showed
		// before, and the click handler relies on this flag.
		holder.tv_calendar_tags.setText("0");
		//针对周日和周六重新设置颜色
		if (((positions + 1) % 7 == 0) || (positions % 7 == 0)) {
			holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtinitclor));
		}
		// Padding cells skip all date logic; any other day part must parse as an integer or
		// Integer.parseInt throws.
		if (!date[1].equals(" ")) {
			String day = date[1];
			// Pads single digits so the string matches yyyy-MM-dd; day "7" becomes "07".
			if (Integer.parseInt(date[1]) < 10) {
				day = "0" + date[1];
			}
			String spe = date[0] + "-" + day;
			// 今天显示为"今"
			if (spe.equals(TimeUtil.getNowDate())) {
				holder.tvDay.setText("今");

			}
			// 判断是否为点击的日期，是-->设置背景
			if (!"".equals(inday) && spe.equals(inday)) {
				holder.tvDay.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));
				try {
					String overday = date[0] + "-" + day;
					if (overday.equals(TimeUtil.getNowDate())){
						holder.tvDay.setText("今");
					}else{
						holder.tvDay.setText(date[1]);
					}

				} catch (Exception y) {
					FeibaLog.e(y.getMessage(), y);
				}
				// Remembered so other code can reach the currently selected cell view.
				viewIn=convertView;
				positionIn=date[1];
			}
			String overday = date[0] + "-" + day;
			// 不可选的日期置灰并标记为"1"
			try {


				// dataType picks the greying rule, and any value not matched below only blocks
				// past days; a greyed cell gets tag "1" so its click is ignored.
				if(SharedPreferencesUtils.getOrderData(context, "dataType").equals("end"))
				{
					// "end": greyed when before today or strictly before datastart, so the start
					// day itself stays selectable.
					boolean tor = wayData(date[0] + "-" + day,SharedPreferencesUtils.getOrderData(context, "datastart"));
					if(dateFormat.parse(overday).getTime() < dateFormat.parse(nowday).getTime() || tor)
					{
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}else if(SharedPreferencesUtils.getOrderData(context, "dataType").equals("hotelend"))
				{
					// "hotelend": greyed when on or before today, or on or before hoteldatastart,
					// so the first pickable day is the one after the stored start.
					boolean tor = wayDataHotel(date[0] + "-" + day,SharedPreferencesUtils.getOrderData(context, "hoteldatastart"));
					if(dateFormat.parse(overday).getTime() <= dateFormat.parse(nowday).getTime()
							|| tor)
					{
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}else if(SharedPreferencesUtils.getOrderData(context, "dataType").equals("trafficTool"))
				{
					// "trafficTool": greyed outside the inclusive range from datastart to dataend.
					if(dateFormat.parse(date[0] + "-" + day).getTime() < dateFormat.parse(SharedPreferencesUtils.getOrderData(context, "datastart")).getTime()
							|| dateFormat.parse(date[0] + "-" + day).getTime() > dateFormat.parse(SharedPreferencesUtils.getOrderData(context, "dataend")).getTime())
					{
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}
				else {

					// Only days before today are greyed; today stays selectable.
					if(dateFormat.parse(overday).getTime() < dateFormat.parse(nowday).getTime())
					{
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}


			} catch (ParseException e) {
				// On a parse failure the tag is not set to "1", so the cell stays clickable.
				e.printStackTrace();
			}
		}

		//添加一个点击事件
		setOnclicks(convertView,date, holder);
		return convertView;
	}


	private void setOnclicks(final View v,
							 final String[] date, final GrideViewHolder holder) {
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View vst) {
				// Only "0" cells dispatch; greyed cells are ignored here and padding cells by the
				// next check.
				if(holder.tv_calendar_tags.getText().toString().equals("0")){
					if (!" ".equals(date[1])) {
						String day = date[1];
						if (Integer.parseInt(date[1]) < 10) {
							day = "0" + date[1];
						}
						// Rebuilds the same padded string that getView compared against.
						String dateStr = date[0] + "-" + day;
						if (OnDaySelectListener != null) {
							OnDaySelectListener.onDaySelectListener(v, dateStr);
						}
					}
				}

			}
		});
	}


	// 查看每个gridview的元素
	static class GrideViewHolder
	{
		TextView tvDay;
		TextView tv;
		TextView tv_calendar_tags;
	}

	/**
	 * 判断日期nowtime是否早于usetime
	 * @param nowtime
	 * @param usetime
	 * @return
	 */
	private  boolean wayData(String nowtime,String usetime){
		// True only when nowtime is strictly earlier than usetime; if either string fails to
		// parse, the error is logged and false is returned, so this rule does not grey the day.
		boolean tor = false;
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		      try {
		 
		            Date date1 = sdf.parse(nowtime);
		            Date date2 = sdf.parse(usetime);
		            if (date1.compareTo(date2) < 0){
		            	tor=true;
		            }
		        } catch (ParseException e) {
		           FeibaLog.e(e.getMessage(), e);
		        }
		      return tor;
	}

	/**
	 * 判断日期nowtime是否不晚于usetime
	 */
	private  boolean wayDataHotel(String nowtime,String usetime){
		// Like wayData but also true when both days are equal; a parse failure likewise yields
		// false.
		boolean tor = false;
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		      try {

		            Date date1 = sdf.parse(nowtime);
		            Date date2 = sdf.parse(usetime);
		            if (date1.compareTo(date2) <= 0){
		            	tor=true;
		            }
		        } catch (ParseException e) {
		           FeibaLog.e(e.getMessage(), e);
		        }
		      return tor;
	}

}
