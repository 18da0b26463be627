/*
 * Sets up the main screen's frame: the layout, the toolbar as action bar, a drawer toggle wired to
 * the toolbar, and the first fragment on a fresh start. Subclasses reach the drawer through the
 * protected drawerLayout field, which is set only once onCreate has run.
 */
package com.zensanex.distribuidora.commoms.views;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.order.views.MainFragment;

/**
 * Base of the main screen: a navigation drawer (user, history, settings, feedback, logout), a
 * toolbar as the action bar and the R.id.frame container, which starts with MainFragment.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; subclasses can use it after calling super.onCreate.
     */
    protected DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar and opens the drawer when the icon is
        // tapped; the two strings describe the open and close actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.abrir_menu, R.string.fechar_menu);
        // Registered as a listener so the icon follows the drawer, and syncState matches the icon
        // to the drawer's current state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // MainFragment goes on the back stack, so a screen opened over it pops back to it and the
        // back key on it empties the stack, which finishes the activity. A restored activity gets
        // its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, new MainFragment(), MainFragment.class.getName())
                    .addToBackStack(null)
                    .commit();
        }
    }
}
