/*
 * Search results screen that titles itself with the search query extra and hosts an
 * InterstitialHostFragment, which is given the launching intent's extras.
 */
package com.online.shoppingqatar;

import android.app.SearchManager;
import android.os.Bundle;

import app.jobs.InterstitialHostFragment;

/** Stores matching the toolbar search query. */
public class SearchResultActivity extends d.b.c.l {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        P(findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra(SearchManager.QUERY));
        // Runs only on a fresh start, so recreating the activity does not add the fragment a
        // second time.
        if (savedInstanceState == null) {
            InterstitialHostFragment fragment = new InterstitialHostFragment();
            fragment.I0(getIntent().getExtras());
            new d.m.b.a(G()).i(R.id.Container, fragment).e();
        }
    }
}
