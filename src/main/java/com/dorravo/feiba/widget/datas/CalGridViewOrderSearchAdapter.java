/*
 * Binds the same comma-split month entries as the selectable calendar and greys days by rules
 * chosen from SharedPreferences, but attaches no click handling of its own. The day matching inday
 * gets a circular drawable with white text and is recorded in the static viewIn and in positionIn.
 * The hidden tag view is still set to "0" or "1" on each bind, though nothing in this class reads
 * it.
 */
package com.dorravo.feiba.widget.datas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class CalGridViewOrderSearchAdapter extends BaseAdapter {
	// 当前系统日期
	private static String nowday =  new SimpleDateFormat("yyyy-MM-dd").format(new Date());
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

	/**
	 * Static and separate from CalGridViewAdapter.viewIn: the last selected cell bound by any
	 * instance of this adapter.
	 */
	public static View viewIn;
	  public String positionIn;

	  public static View viewOut;

	    public String positionOut;

	
	/**
	 * An empty ind means no day is highlighted.
	 */
	public CalGridViewOrderSearchAdapter(Context context, List<String> gvList, String ind, String outd,
			int dayNumInMonth) {
		this.context = context;
		this.gvList = gvList;
		this.inday = ind;
	      this.outday = outd;
		this.dayNumInMonth = dayNumInMonth;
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
		// View-holder reuse: a cell is inflated only when no recycled view is offered.
		if (convertView == null) {
			holder = new GrideViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_common_calendar_gridview, null);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_calendar);
			holder.tvDay = (TextView) convertView
					.findViewById(R.id.tv_calendar_day);
			holder.canendar_lines = (TextView) convertView
					.findViewById(R.id.canendar_lines);
			holder.tv_calendar_tags=(TextView) convertView
					.findViewById(R.id.tv_calendar_tags);
			convertView.setTag(holder);
		} else {
			holder = (GrideViewHolder) convertView.getTag();
		}
		// 对日期的填充
		holder.tvDay.setTag(position);
		// Round-trips the position through the tag, so positions equals position.
		final int positions = Integer.parseInt(String.valueOf(holder.tvDay.getTag()));
		final String[] date = getItem(positions).split(",");
		holder.tvDay.setText(date[1]);
		// Hidden on every bind, recycled cells included.
		holder.canendar_lines.setVisibility(View.GONE);
		// Reset because a recycled cell may still hold "1" from the date it showed before.
		holder.tv_calendar_tags.setText("0");
		//针对周日和周六重新设置颜色
		if (((positions + 1) % 7 == 0) || (positions % 7 == 0)) {
			holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtinitclor));
		}
		if (!date[1].equals(" ")) {
			String day = date[1];
			// Pads single digits, so "7" becomes "07" and the string matches yyyy-MM-dd.
			if (Integer.parseInt(date[1]) < 10) {
				day = "0" + date[1];
			}
			String spe = date[0] + "-" + day;
			// 今天显示为"今"
			if (spe.equals(TimeUtil.getNowDate())) {
				// Today also takes the weekend colour along with its label.
				holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtinitclor));
				holder.tvDay.setText("今");
				
			}
			// 判断是否为点击的日期，是-->设置背景
			if (!"".equals(inday) && spe.equals(inday)) {
				Drawable drawable=null;
	
				// The selected day is drawn with a circle background and white text.
				drawable= context.getResources().getDrawable(R.drawable.circle_data);
				holder.tvDay.setBackgroundDrawable(drawable);
				 holder.tvDay.setTextColor(Color.WHITE);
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
				viewIn=convertView;
				positionIn=date[1];
			}
			String overday = date[0] + "-" + day;
			// 不可选的日期置灰并标记为"1"
			try {

				// Greyed cells get tag "1"; a dataType not matched below only blocks past days.
				if(SharedPreferencesUtils.getOrderData(context, "dataType").equals("end"))
				{
					boolean tor = wayData(date[0] + "-" + day,SharedPreferencesUtils.getOrderData(context, "datastart"));
					if(dateFormat.parse(overday).getTime() < dateFormat.parse(nowday).getTime() || tor)
					{
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}else if(SharedPreferencesUtils.getOrderData(context, "dataType").equals("hotelend"))
				{
					// Unlike CalGridViewAdapter, "hotelend" here uses the strict wayData and a
					// strict check against today, so both today and hoteldatastart stay
					// selectable.
					boolean tor = wayData(date[0] + "-" + day,SharedPreferencesUtils.getOrderData(context, "hoteldatastart"));
					if(dateFormat.parse(overday).getTime() < dateFormat.parse(nowday).getTime()
							|| tor)
					{
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}else if(SharedPreferencesUtils.getOrderData(context, "dataType").equals("trainDataStart"))
				{
					// "trainDataStart" applies the same rule as the fallback: only days before
					// today are greyed.
					if(dateFormat.parse(overday).getTime() < dateFormat.parse(nowday).getTime())
					{
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}
				else {
					if(dateFormat.parse(overday).getTime() < dateFormat.parse(nowday).getTime())
					{
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}


			} catch (ParseException e) {
				// A parse failure leaves the cell at tag "0" with its current colour.
				e.printStackTrace();
			}
		}

		return convertView;
	}




	// 查看每个gridview的元素
	static class GrideViewHolder
	{
		TextView tvDay;
		TextView tv;
		TextView canendar_lines;
		TextView tv_calendar_tags;
	}

	/**
	 * 判断日期nowtime是否早于usetime
	 * @param nowtime
	 * @param usetime
	 * @return
	 */
	private  boolean wayData(String nowtime,String usetime){
		// True only when nowtime is strictly earlier than usetime; on a parse failure it logs and
		// returns false.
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


}
