/*
 * Ties the history list to the order service: onCreate registers the "com.zensanex.NewHistory"
 * receiver and starts a fetch, and onCreateView builds the list, the swipe layout and the adapter
 * that reads Realm. The loading flag is shared by pull-to-refresh, paging and the receiver, and it
 * stops onScroll from requesting another page while a load is running. Tapping a row broadcasts an
 * intent for another screen to open the order. The adapter is closed with each view, and the
 * receiver lives from onCreate to onDestroy.
 */
package com.zensanex.distribuidora.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.order.OrderService;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.util.OrderStatusEnum;
import com.zensanex.distribuidora.order.views.MainActivity;

/**
 * Shows the history list. It fetches on create, pages when scrolled to the end, and refreshes on
 * pull. The loading state ends only when the "com.zensanex.NewHistory" broadcast arrives.
 */
public class HistoryFragment extends Fragment
        implements AbsListView.OnScrollListener {

    /**
     * Shown only while a page is loading; the receiver hides it again.
     */
    public RelativeLayout progress;
    /**
     * Set true by refresh and paging and set false only by the receiver; while it is true,
     * onScroll requests nothing.
     */
    public boolean loading = false;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * getHistory(false) is used on create and on refresh, and getHistory(true) when the list is
     * scrolled to its end.
     */
    public OrderService orderService = new OrderService();
    /**
     * Key of the scroll that started the last page load, so repeated onScroll calls with the same
     * numbers do not request the same page again; -1 means none.
     */
    int lastPosition = -1;
    private HistoryAdapter historyAdapter;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.zensanex.NewHistory")) {
                // Clears all three loading signals, whether the load came from paging or from
                // refresh.
                progress.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                setLoading(false);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Encerra o carregamento quando um novo histórico chega
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                broadcastReceiver, new IntentFilter("com.zensanex.NewHistory"));

        //Inicia busca por novos historicos
        orderService.getHistory(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        //Lista de pedidos do historico
        final ListView listView = (ListView) rootView.findViewById(R.id.history_list);


        progress = (RelativeLayout) rootView.findViewById(R.id.linear_loading);
        // Hidden at start; only paging makes it visible.
        progress.setVisibility(View.INVISIBLE);

        //Refresh layout
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.history_swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                orderService.getHistory(false);
                // Setting loading here stops scrolling from starting a page load while the refresh
                // runs.
                swipeRefreshLayout.setRefreshing(true);
                setLoading(true);

            }
        });

        //Listener para controle de scrow pull
        listView.setOnScrollListener(this);

        //Atribui um adapter e preenche com informações do histórico
        historyAdapter = new HistoryAdapter(getContext());
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The adapter's items are the Order objects from its Realm query.
                final Order order = (Order) listView.getAdapter().getItem(position);
                final int orderID = order.getId();

                Bundle params = new Bundle();
                Intent myIntent;

                // An ignored order opens with the "ignored" flag. Every other status opens the
                // sale. Both carry the order id under "ID".
                if (order.getBid().getStatus() == OrderStatusEnum.IGNORE.getId()) {
                    myIntent = new Intent("com.zensanex.OpenOrder");
                    params.putInt("order", orderID);
                    params.putBoolean("ignored",true);
                } else {
                    myIntent = new Intent("com.zensanex.Sale");
                }
                // The id is added after the branch, so both intents carry it.
                params.putInt("ID", orderID);
                myIntent.putExtras(params);
                LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(myIntent);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Historico de Pedidos");

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Combines the three counts into one key for this scroll state, for example 10 + 5 + 15 =
        // 30.
        int position = firstVisibleItem + visibleItemCount + totalItemCount;

        // Nothing pages while the first row is visible, so a list short enough to fit on screen
        // never requests more.
        if (firstVisibleItem == 0) {
            return;
        }

        // The same key as the load already started is ignored; any other key clears the remembered
        // one.
        if (lastPosition == position) {
            return;
        } else {
            lastPosition = -1;
        }

        if (!loading) {
            // True once the last row is on screen; for example, with 15 rows, 5 visible and the
            // first visible at 10, 15 - 5 = 10 <= 10, so the next page is requested.
            if ((totalItemCount - visibleItemCount) <= firstVisibleItem) {
                orderService.getHistory(true);
                progress.setVisibility(View.VISIBLE);
                lastPosition = position;
                setLoading(true);
            }
        }
    }

    /**
     * Called by refresh, by paging and by the receiver; the receiver is the only caller that sets
     * it back to false.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view has its own adapter.
        historyAdapter.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver still runs while the view is
        // destroyed and rebuilt.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
    }
}
