// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): asks for more rows when the list
// nears its top (a chat's older messages sit above). Not the real SDK.
package ru.rt.omni_ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 2;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = false;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // A grown list means the last request was answered.
        if (loading && totalItemCount > previousTotalItemCount) loading = false;
        previousTotalItemCount = totalItemCount;
        if (dy >= 0 || loading || totalItemCount == 0) return;
        if (layoutManager.findFirstVisibleItemPosition() <= VISIBLE_THRESHOLD) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    /** page counts the requests made, from 1. */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
