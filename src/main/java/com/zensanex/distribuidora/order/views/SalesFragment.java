/*
 * Shows a list of orders that refreshes on pull and loads more on scroll, but fetches nothing
 * itself. Both gestures send a local broadcast that carries only an action, and a reply with the
 * action com.zensanex.NewDeliverys turns both indicators off. The reply receiver is registered in
 * onStart and removed in onStop, so a reply sent while the fragment is stopped is not seen here
 * and leaves the indicators as they were.
 */
package com.zensanex.distribuidora.order.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.order.adapters.OrderAdapter;

/**
 * Sales tab: the orders this company won, to deliver. It requests data by local broadcast and
 * clears its spinners when "com.zensanex.NewDeliverys" arrives.
 */
public class SalesFragment extends Fragment {

    /**
     * Kept in a field because the receiver turns its spinner off; it is set in onCreateView, which
     * runs before onStart registers the receiver.
     */
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Loading view shown while a next-page request is waiting for its reply; only the receiver
     * hides it again.
     */
    private RelativeLayout linearLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sales_fragment, container, false);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        linearLoading = (RelativeLayout) view.findViewById(R.id.linear_loading);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_sales);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setHasFixedSize(true);
        // The listener is given the same layout manager that is installed just below. The page and
        // totalItemsCount values are not forwarded, so whichever side answers the broadcast must
        // track which page comes next.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadMore("com.zensanex.MoreDeliveryNextPage");
                linearLoading.setVisibility(View.VISIBLE);
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(new OrderAdapter(3, getActivity()));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Refresh sends a different action from paging, yet this fragment listens for a
                // single reply action for both requests.
                loadMore("com.zensanex.MoreDelivery");
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).registerReceiver(receiver,
                new IntentFilter("com.zensanex.NewDeliverys"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).unregisterReceiver(receiver);
    }

    /**
     * The intent's contents are never read: any matching broadcast clears both indicators,
     * whichever request it answers.
     */
    BroadcastReceiver receiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    linearLoading.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            };

    private void loadMore(String action) {
        // The intent has no extras. LocalBroadcastManager delivers it only to receivers in this
        // process, on the main thread, after this call returns.
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(new Intent(action));
    }
}
