package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

import com.jalsania.bumpstobabes.entity.TypedParcelable;

/**
 * The floor of a type this app version does not show: it keeps its data and shows nothing.
 */
public class EmptyItemHolder extends FloorHolder {

    public EmptyItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(TypedParcelable target) {
        data = target;
    }
}
