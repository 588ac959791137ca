package com.jalsania.bumpstobabes.user.realname.edit;

import android.os.Bundle;

import com.jalsania.bumpstobabes.R;

/**
 * RealNameEditActivity the AndroidAnnotations way (no annotation processor runs here): a frame
 * for the form, then afterViewInject puts the form into it.
 */
public final class RealNameEditActivity_ extends RealNameEditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_edit);
        afterViewInject();
    }
}
