/*
 * Shows the dispute (bids) list through an OrderAdapter of type 2, driven only by local
 * broadcasts. Scrolling to the end sends "com.zensanex.MoreBidsNextPage" and shows the loading
 * footer; pull-to-refresh sends "com.zensanex.MoreBids". Receipt of "com.zensanex.NewBids" hides
 * the footer and stops the refresh spinner. The receiver lives from onStart to onStop, so replies
 * arriving while the fragment is stopped leave the indicators unchanged.
 */
package com.zensanex.distribuidora.order.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
 * Dispute/bids list tab. It requests data by local broadcast and clears its spinners when
 * "com.zensanex.NewBids" arrives.
 */
public class OnDisputeFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private OrderAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Type code handed to OrderAdapter; the new-orders tab passes 1.
     */
    private static final int ORDER_TYPE = 2;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout linearLoading;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dispute_fragment, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        linearLoading = (RelativeLayout) view.findViewById(R.id.linear_loading);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_dispute);
        mLayoutManager = new LinearLayoutManager(getContext());
        // Tells RecyclerView its own size does not depend on adapter contents, so item changes
        // skip a full relayout.
        mRecyclerView.setHasFixedSize(true);
        // The cast is safe because mLayoutManager was just created as a LinearLayoutManager; page
        // and item count are ignored and only the next-page request is sent.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadMoreBids("com.zensanex.MoreBidsNextPage");
                linearLoading.setVisibility(View.VISIBLE);
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new OrderAdapter(ORDER_TYPE, getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh requests bids via "com.zensanex.MoreBids". The spinner stays until
        // NewBids arrives.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                loadMoreBids("com.zensanex.MoreBids");
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter mStatusIntentFilter = new IntentFilter();
        // Only "com.zensanex.NewBids" is handled; registration here is paired with the unregister
        // in onStop.
        mStatusIntentFilter.addAction("com.zensanex.NewBids");
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).registerReceiver(receiver,
                mStatusIntentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the same application context as registration, so the same LocalBroadcastManager
        // instance drops the receiver.
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    BroadcastReceiver receiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Guards the switch, which would throw on a null action string.
                    if (intent == null || intent.getAction() == null)
                        return;
                    switch (intent.getAction()) {
                        case "com.zensanex.NewBids":
                            linearLoading.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            break;
                    }
                }
            };

    /**
     * Sends the action as an app-wide local broadcast without extras; whichever component listens
     * for it performs the fetch.
     */
    private void loadMoreBids(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);
    }
}
