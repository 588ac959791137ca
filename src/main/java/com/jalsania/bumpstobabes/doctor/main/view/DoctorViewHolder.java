/*
 * A FloorHolder that finds its DoctorDetailView once in the constructor and binds each item to it.
 * bindData silently ignores any item that is not a DoctorListItemBean, including null.
 */
package com.jalsania.bumpstobabes.doctor.main.view;

import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;

public class DoctorViewHolder extends FloorHolder {
    private DoctorDetailView detailView;

    public DoctorViewHolder(View v) {
        super(v);
        detailView = (DoctorDetailView) v.findViewById(R.id.mDoctorDetailView);
    }

    @Override
    public void bindData(TypedParcelable item) {
        if (item == null || !(item instanceof DoctorListItemBean)) return;

        DoctorListItemBean bean = (DoctorListItemBean) item;
        detailView.bind(bean);
    }
}
