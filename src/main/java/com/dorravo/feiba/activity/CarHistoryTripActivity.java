/*
 * Shows this car's past trips as a paged list with pull-to-refresh and load-more. onCreate binds
 * the views, creates the presenter and an adapter that is handed that presenter, registers the
 * progress dialog, and requests page 1 of 20 rows. A refresh waits two seconds, resets page to 1
 * and requests again. A load-more advances page and requests it, or stops with a toast once page
 * passes totalPage. page, totalPage and beanList are public fields, so code outside this class can
 * read or change them.
 */
package com.dorravo.feiba.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarHistoryTripResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.presenter.CarHistoryTripPresenter;
import com.dorravo.feiba.adapter.CarHistoryTripAdapter;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.MyListViewUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 车辆历史行程页面
 */

public class CarHistoryTripActivity extends Activity {

    public MyListViewUtils listview_trip;
    public LinearLayout ll_no_data;//无数据提示

    public List<CarHistoryTripResponse.CarHistoryTripBean> beanList = new ArrayList<>();
    public CarHistoryTripAdapter adapter;
    private CarHistoryTripPresenter presenter;
    /**
     * 1-based number of the page to request next. Refresh sets it back to 1, and load-more
     * increments it before checking it against totalPage.
     */
    public int page = 1;//默认页数不能动
    /**
     * Load-more compares page against this. With the starting value 1, the first load-more makes
     * page 2, and since 2 > 1 it shows the no-more-data toast.
     */
    public int totalPage = 1;//总页数
    /**
     * Page size sent with every getCarRouteList call, both the first load and refresh and
     * load-more.
     */
    private int row = 20;//当前页显示几条数据

    public CarIsExistResponse existResponse;

    private ImageButton iv_return;//返回按钮

    public ListView listView;
    private RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_history_trip);
        listview_trip = (MyListViewUtils) findViewById(R.id.listview_trip);//历史行程
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);//无数据提示
        iv_return = (ImageButton) findViewById(R.id.iv_return);//返回按钮
        mRefreshLayout = findViewById(R.id.refreshLayout);
        listView = findViewById(R.id.listView);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        presenter = new CarHistoryTripPresenter(CarHistoryTripActivity.this);
        adapter = new CarHistoryTripAdapter(CarHistoryTripActivity.this, presenter);
        DialogProgress.getInstance().registDialogProgress(CarHistoryTripActivity.this);
        // The first page is requested here, before the refresh and load-more listeners are
        // attached, as getCarRouteList(1, 20).
        presenter.getCarRouteList(page, row);//历史行程
        Random r = new Random();
        long rand = r.nextInt(24 * 60 * 60 * 1000 * 7);

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // The header's last-update time starts at the moment the screen is created.
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The work is posted 2000 ms later on the refresh layout's view, so the refresh
                // header stays up for two seconds before the request is made.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;//默认页数不能动
                        presenter.getCarRouteList(page, row);
                        // finishRefresh is called right after the request is issued, not when its
                        // result arrives.
                        refreshLayout.finishRefresh();
                        // Clears the no-more-data state that load-more may have set, so paging can
                        // start again from page 1.
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented first and keeps that value even when it exceeds totalPage.
                // For example, with totalPage 3 and page 3, the next load-more makes page 4 and
                // shows the toast.
                page++;
                if (page > totalPage) {
                    ToastUtils.show("到底了,没有更多数据");
                    refreshlayout.finishLoadMoreWithNoMoreData();

                } else {
                    presenter.getCarRouteList(page, row);
                    // As with refresh, the load-more indicator is closed as soon as the request is
                    // issued.
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Every call applies a default Configuration to the app resources, so values such as font
     * scale go back to their defaults whatever the system settings are. This happens again on each
     * getResources call.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
