package com.jalsania.bumpstobabes.browsehistory.ui;

import android.os.Bundle;

import com.jalsania.bumpstobabes.R;

/**
 * BrowseHistoryActivity with its layout set the AndroidAnnotations way (no annotation processor
 * runs here): the layout holds the browse history fragment. The route "browseHistory" opens it.
 */
public final class BrowseHistoryActivity_ extends BrowseHistoryActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_history);
    }
}
