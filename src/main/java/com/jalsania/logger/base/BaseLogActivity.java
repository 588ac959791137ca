/*
 * Base screen for the log viewers: it turns the action bar's home button into an up arrow that
 * closes the screen, and adds typed view lookups so callers skip casts.
 */
package com.jalsania.logger.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;

/**
 * Activity基类.
 */
public class BaseLogActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen rather than navigating to a parent; other items fall through
            // to the superclass.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public <T extends View> T id(int id) {
        return (T) findViewById(id);
    }

    public <T extends View> T id(View view, int id) {
        return (T) view.findViewById(id);
    }
}
