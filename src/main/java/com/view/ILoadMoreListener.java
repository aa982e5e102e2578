package com.view;

/**
 * Told when a LoadMoreRecyclerView is scrolled to its last row.
 */
public interface ILoadMoreListener {
    void onLoadMore();
}
