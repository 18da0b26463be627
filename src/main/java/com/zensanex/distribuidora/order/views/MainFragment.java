/*
 * Builds the tab pager in onCreateView and keeps a count per tab, which callers raise with
 * incrementNotificationSize and which selecting a tab clears. Each change goes through title,
 * which adds the count to the name, and showTitle, which puts the result on the tab if the tab
 * exists. changeTab and incrementNotificationSize use viewPager, so they work only after
 * onCreateView has run.
 */
package com.zensanex.distribuidora.order.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Keys;

/**
 * The main screen's three tabs: 0 new orders, 1 in dispute, 2 sales. A tab's title carries the
 * count of news it got while another tab was shown; opening the tab clears it. The first tab
 * shown is the one a notification put on the activity's intent under "orderType".
 */
public class MainFragment extends Fragment {

    /**
     * Its length sets the page count, the size of the counts array and the bounds check in
     * incrementNotificationSize.
     */
    private static final String[] TITLES = {"Novos pedidos", "Em disputa", "Vendas"};
    /**
     * Held by the fragment, not its view, so counts survive onCreateView running again but start
     * at zero in a new fragment.
     */
    private final int[] notificationSize = new int[TITLES.length];
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        // The screens opened over this one set their own titles.
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // FragmentPagerAdapter calls getItem only when the child manager has no fragment for that
        // position yet, so making a new fragment per call does not rebuild tabs already shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new NewOrderFragment();
                    case 1:
                        return new OnDisputeFragment();
                    // Any position other than 0 or 1 gives sales; getCount keeps positions within
                    // 0..2.
                    default:
                        return new SalesFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title(position);
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's titles, counts
        // included.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clears the count before redrawing, so a tab showing "Em disputa (3)" turns to
                // plain "Em disputa" once selected.
                notificationSize[position] = 0;
                showTitle(position);
            }
        });
        // A view made again after a screen over it is closed keeps the tab it had.
        viewPager.setCurrentItem(getActivity().getIntent().getIntExtra(Keys.VIEW_PAGER_CURRENT_ITEM, 0));
        return view;
    }

    public void changeTab(int tab) {
        // ViewPager clamps the index to 0..2.
        viewPager.setCurrentItem(tab);
    }

    /**
     * Adds size to the tab's count, unless that tab is the one shown. A tab outside 0..2 is
     * ignored.
     */
    public void incrementNotificationSize(int tab, int size) {
        // Example: with tab 0 shown and tab 2 at 1, adding 4 gives "Vendas (5)"; adding to tab 0
        // itself changes nothing.
        if (tab < 0 || tab >= TITLES.length || tab == viewPager.getCurrentItem())
            return;
        notificationSize[tab] += size;
        showTitle(tab);
    }

    private String title(int tab) {
        // A count of 0 or below, which a negative size can give, shows the bare title.
        return notificationSize[tab] > 0 ? String.format("%s (%d)", TITLES[tab], notificationSize[tab]) : TITLES[tab];
    }

    private void showTitle(int tab) {
        TabLayout.Tab tabView = tabLayout.getTabAt(tab);
        // Skips the update when getTabAt finds no tab at that index.
        if (tabView != null)
            tabView.setText(title(tab));
    }
}
