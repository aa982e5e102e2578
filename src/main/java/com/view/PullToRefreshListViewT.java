/*
 * Wraps a ListView built in code and reports two gestures to the base class through startRefresh.
 * The scroll listener requests LOAD_MORE when the last row comes into view. The touch interceptor
 * watches for a downward drag that starts at the top and requests REFRESH. The base class ignores
 * both while a refresh is already running.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its top and loads more at its end. The refresh
 * indicator is the list's header row, so the data rows start at position 1.
 */
public class PullToRefreshListViewT extends PullToRefreshBase<ListView> {

    /**
     * The pull distance in dp, converted to pixels by screen density: on a density of 3 it is 192
     * px.
     */
    private static final float PULL_DP = 64;

    private final ListView listView;
    /**
     * -1 means no pull is armed for the current gesture.
     */
    private float downY = -1;

    public PullToRefreshListViewT(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.addHeaderView(indicator, null, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Requiring visible < total stops a list that fits on one screen from loading
                // pages endlessly. For example, with total 10, first 4 and visible 6, the sum
                // reaches 10 and a load fires. total includes the header row.
                if (total > 0 && visible < total && first + visible >= total) {
                    startRefresh(LOAD_MORE);
                }
            }
        });
    }

    @Override
    public ListView getRefreshableView() {
        return listView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The list counts as at the top when it has no rows, or when the first row is position 0
        // and its top edge is not above the list.
        boolean atTop = listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = atTop ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0
                && event.getY() - downY > PULL_DP * getResources().getDisplayMetrics().density) {
            // Disarms the pull so that one drag starts at most one refresh.
            downY = -1;
            startRefresh(REFRESH);
        }
        // Always returns false, so the list keeps every touch and scrolls normally; this method
        // only watches.
        return false;
    }
}
