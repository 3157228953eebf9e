/*
 * Raises a load request when scrolling brings the last visible row near the end of a linear list.
 * State is kept in three fields: the row count last seen, whether a page is awaited, and the page
 * number. A request sets loading; rows arriving later clear it, and only then can the next request
 * fire. reset starts the cycle again for a fresh list.
 */
package io.jallelin.seller.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list's last visible row comes within a few rows of its end.
 * After asking it waits until the list has grown before it asks again.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /** How many rows before the end the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 5;

    /**
     * The layout manager supplies the row count and the last visible position on every scroll.
     */
    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * This starts true, so the first page's rows end the wait and set previousTotal.
     */
    private boolean loading = true;
    /**
     * Page 1 counts as already loaded, so the first request asks for page 2.
     */
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Rows have arrived since the last request: a first page of 20 sets previousTotal to 20
        // and allows asking again. If a page brings no rows, the count never grows and no further
        // request fires.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With 20 rows, a last visible row at position 15 gives 15+5 >= 20, so the next page is
        // asked for. The check for rows above 0 keeps an empty list from asking.
        if (!loading && totalItemCount > 0 && lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
            // Remember the size asked from, so only rows that arrive afterwards end the wait.
            previousTotal = totalItemCount;
            loading = true;
            currentPage++;
            // The page number is raised before the call, so the subclass gets the page to load.
            onLoadMore(currentPage);
        }
    }

    /**
     * Starts over for a fresh first page: the page count becomes the given page, the row count
     * seen so far is forgotten, and loading says whether a page is still awaited.
     */
    public void reset(int page, boolean loading) {
        this.currentPage = page;
        this.loading = loading;
        // Forgetting the count lets the first rows of the new list end a pending wait.
        this.previousTotal = 0;
    }

    /**
     * Called with the number of the page to load next.
     */
    public abstract void onLoadMore(int current_page);
}
