// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which is
// not served here (the served 2.x lives in another package, needs two more artifacts for its
// ClassicsHeader and a header creator set up front). A vertical LinearLayout that holds its content
// under a ClassicsHeader it adds on top. The header shows only while pulled or refreshing.
// autoRefresh() starts a refresh and tells the OnRefreshListener on the next main-loop turn (so a
// listener set right after it still hears it); pulling down past the trigger distance while the
// content is at its top does the same at once. Pulling up while the content is at its end tells
// the OnLoadMoreListener (auto load more, which the app turns on: a short pull is enough), until
// finishLoadMoreWithNoMoreData() stops it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final ClassicsHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int pullDirection; // 1 down (refresh), -1 up (load more), 0 none

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new ClassicsHeader(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The child under the header, or null. */
    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // The flag is ignored in this stub, where loading more always takes an upward pull past
        // the touch slop at the end of the content; in the library, turning it off means reaching
        // the end no longer loads more by itself.
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        startRefresh();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        header.showState(ClassicsHeader.TEXT_REFRESHING);
        header.setVisibility(VISIBLE);
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        header.showState(ClassicsHeader.TEXT_FINISH);
        header.setLastUpdateTime(new Date());
        // The header goes at once here, so TEXT_FINISH is never seen; the library shows its finish
        // state for a moment and then closes the header with an animation.
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private boolean contentAtTop() {
        View c = content();
        return c == null || !c.canScrollVertically(-1);
    }

    private boolean contentAtEnd() {
        View c = content();
        return c == null || !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !refreshing && contentAtTop()) {
                    pullDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && canLoadMore() && contentAtEnd()) {
                    pullDirection = -1;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !loading && !refreshing && !noMoreData;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    if (dy > touchSlop && !refreshing && contentAtTop()) pullDirection = 1;
                    else if (dy < -touchSlop && canLoadMore() && contentAtEnd()) pullDirection = -1;
                }
                if (pullDirection == 1) {
                    // This stub only shows the header and changes its text; the library's layout
                    // moves the header and the content down with the finger and springs them back
                    // on release.
                    header.setVisibility(VISIBLE);
                    header.showState(dy >= triggerDistance ? ClassicsHeader.TEXT_RELEASE : ClassicsHeader.TEXT_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pullDirection == 1) {
                    if (dy >= triggerDistance) {
                        startRefresh();
                        if (refreshListener != null) refreshListener.onRefresh(this);
                    } else {
                        header.setVisibility(GONE);
                    }
                } else if (pullDirection == -1 && canLoadMore()) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection == 1 && !refreshing) header.setVisibility(GONE);
                pullDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
