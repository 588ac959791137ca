package com.jalsania.bumpstobabes.user.collection;

import android.os.Bundle;

import com.jalsania.bumpstobabes.R;

/**
 * MyCollectionActivity with its layout set the AndroidAnnotations way (no annotation processor
 * runs here): the layout holds the collection fragment. The route "myCollection" opens it.
 */
public final class MyCollectionActivity_ extends MyCollectionActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
    }
}
