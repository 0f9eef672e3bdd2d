/*
 * Main screen with a navigation drawer. onCreate sets up the toolbar and drawer toggle and
 * restyles the drawer's title1 item with TextAppearance44. It adds a HoroscopeFragment into
 * content_main only if ActivityHelper reports a network; otherwise it shows a snackbar and leaves
 * the content area empty. Drawer items share the app or open its store page, and each selection
 * closes the drawer.
 */
package com.jallelia.national;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.national.ddnationallivetv.R;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    int selectedIndex = 0;
    private ActivityHelper networkChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        networkChecker = new ActivityHelper(this);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar's drawer indicator to match whether the drawer is currently
        // open or closed.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        MenuItem titleItem = navigationView.getMenu().findItem(R.id.title1);
        SpannableString s = new SpannableString(titleItem.getTitle());
        // The span runs from 0 to s.length(), so the style covers the whole title text.
        s.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, s.length(), 0); // to change the color and size
        titleItem.setTitle(s);

        navigationView.setNavigationItemSelectedListener(this);

        // The fragment is added only when a connection is found at creation time; nothing in this
        // class adds it later.
        if (networkChecker.isNetworkAvailable()) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content_main, new HoroscopeFragment());
            transaction.commit();

        } else {
            Snackbar.make(findViewById(android.R.id.content), "Check your internet connection", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly, even when the drawer is open.
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_share) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Through this app, you can Watch Live TV Channels free and Local News From Odisha.Click the beow link and download the app.");
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);

        } else if (id == R.id.nav_send) {
            String appPackageName = getApplicationContext().getPackageName();
            try {
                // The market: URI opens the store app. If no activity can handle it, the
                // ActivityNotFoundException leads to the https store page instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Closes the drawer for every item, including ids that match neither branch; returning
        // true marks the item as selected.
        drawer.closeDrawer(Gravity.START);
        return true;
    }
}
