package com.jalsania.bumpstobabes.user.address.update;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * UpdateAddressActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here): back, save, the district field and the location button go to
 * the shared onClick; then init.
 */
public final class UpdateAddressActivity_ extends UpdateAddressActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_update_address);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mImageViewGetLocation = hasViews.<ImageView>internalFindViewById(R.id.mImageViewGetLocation);
        mEditTextName = hasViews.<EditText>internalFindViewById(R.id.mEditTextName);
        mEditTextPhone = hasViews.<EditText>internalFindViewById(R.id.mEditTextPhone);
        mEditTextDistrict = hasViews.<TextView>internalFindViewById(R.id.mEditTextDistrict);
        mEditTextAddressDetail = hasViews.<EditText>internalFindViewById(R.id.mEditTextAddressDetail);
        mTextViewTitle = hasViews.<TextView>internalFindViewById(R.id.mTextViewTitle);
        hasViews.internalFindViewById(R.id.mImageViewBack).setOnClickListener(new ActivityClickForwarder(this));
        hasViews.internalFindViewById(R.id.mTextViewSave).setOnClickListener(new ActivityClickForwarderSecond(this));
        mEditTextDistrict.setOnClickListener(new ActivityClickForwarderThird(this));
        mImageViewGetLocation.setOnClickListener(new ActivityClickForwarderAlt(this));
        init();
    }
}
