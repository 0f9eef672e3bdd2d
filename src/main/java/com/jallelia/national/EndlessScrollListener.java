/*
 * Checks a LinearLayoutManager on every scroll event and calls onLoadMore with the next page
 * number once the last visible row reaches the end. The loading flag blocks further calls until
 * the item count grows past the count recorded at the last request. This gives one request for
 * each growth of the list.
 */
package com.jallelia.national;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the last item shows; page 1 is loaded by the caller.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 1;

    private LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = false;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // If a page adds no items, the count never grows, so loading stays true and no later page
        // is requested.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Example: with 10 items and the last visible at position 9, 9 + 1 >= 10 calls
        // onLoadMore(2). An empty list, with a total of 0, never fires.
        if (!loading && totalItemCount > 0 && lastVisible + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            previousTotal = totalItemCount;
            onLoadMore(++currentPage);
        }
    }

    public abstract void onLoadMore(int page);
}
