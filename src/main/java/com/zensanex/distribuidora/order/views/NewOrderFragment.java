/*
 * Shows the new-orders list through an OrderAdapter of type 1 and talks to the rest of the app
 * only by local broadcasts. Scrolling to the end sends "com.zensanex.MoreOrderNextPage" and shows
 * the loading footer; pull-to-refresh sends "com.zensanex.MoreOrder". Receipt of
 * "com.zensanex.NewOrders" hides both the footer and the refresh spinner. The receiver is
 * registered in onStart and unregistered in onStop, so only replies arriving while the fragment is
 * started clear the indicators.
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
 * Order list tab. It requests data by local broadcast and clears its spinners when
 * "com.zensanex.NewOrders" arrives.
 */
public class NewOrderFragment extends Fragment {

    /**
     * Item count at the moment the last next-page request was sent.
     */
    private int lastPositionItemOrder = 1;
    /**
     * Type code handed to OrderAdapter; the dispute tab passes 2.
     */
    private static final int ORDER_TYPE = 1;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout linearLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.neworder_fragment, container, false);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_order);
        linearLoading = (RelativeLayout) view.findViewById(R.id.linear_loading);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Tells RecyclerView its own size does not depend on adapter contents, so item changes
        // skip a full relayout.
        mRecyclerView.setHasFixedSize(true);
        // The scroll listener reports page and current item count; only the count is kept, e.g. 20
        // after scrolling to the end of 20 orders.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadMore("com.zensanex.MoreOrderNextPage");
                lastPositionItemOrder = totalItemsCount;
                linearLoading.setVisibility(View.VISIBLE);
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        OrderAdapter mAdapter = new OrderAdapter(ORDER_TYPE, getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh requests orders via "com.zensanex.MoreOrder". The spinner stays until
        // NewOrders arrives.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                loadMore("com.zensanex.MoreOrder");
            }
        });
        return view;
    }

    /**
     * Requests go out as app-wide local broadcasts without extras; whichever component listens for
     * the action does the fetching.
     */
    private void loadMore(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the indicators are only touched while
        // the view exists and is started.
        IntentFilter mStatusIntentFilter = new IntentFilter();
        mStatusIntentFilter.addAction("com.zensanex.NewOrders");
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).registerReceiver(receiver,
                mStatusIntentFilter);
    }

    BroadcastReceiver receiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Guards the switch, which would throw on a null action string.
                    if (intent == null || intent.getAction() == null)
                        return;
                    switch (intent.getAction()) {
                        case "com.zensanex.NewOrders":
                            swipeRefresh.setRefreshing(false);
                            linearLoading.setVisibility(View.GONE);
                            break;
                    }
                }
            };

    @Override
    public void onStop() {
        super.onStop();
        // Uses the same application context as registration, so the same LocalBroadcastManager
        // instance drops the receiver.
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).unregisterReceiver(receiver);
    }
}
