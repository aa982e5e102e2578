package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A view of type T under a refresh indicator. Pulling down at the top refreshes (refresh type 1);
 * reaching the end asks for more (refresh type 2). The listener is told either way and reads the
 * type; onRefreshComplete() ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public static final int REFRESH = 1;
    public static final int LOAD_MORE = 2;

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Shown while refreshing; the subclass places it (a list puts it first among its rows). */
    protected final ProgressBar indicator;
    private OnRefreshListener onRefreshListener;
    private int refreshType = REFRESH;
    private boolean refreshing;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
    }

    public abstract T getRefreshableView();

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public int getRefreshType() {
        return refreshType;
    }

    /** Shows the indicator for a refresh of this type without telling the listener. */
    public void setRefreshing(int type) {
        refreshType = type;
        refreshing = true;
        indicator.setVisibility(type == REFRESH ? VISIBLE : GONE);
    }

    public void setRefreshing() {
        setRefreshing(REFRESH);
    }

    public void onRefreshComplete() {
        refreshing = false;
        indicator.setVisibility(GONE);
    }

    /** Starts a refresh of this type as the user's gesture does, unless one is running. */
    protected void startRefresh(int type) {
        if (!refreshing && onRefreshListener != null) {
            setRefreshing(type);
            onRefreshListener.onRefresh();
        }
    }
}
