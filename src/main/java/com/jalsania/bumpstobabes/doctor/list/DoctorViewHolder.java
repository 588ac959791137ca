/*
 * Row for one doctor: the constructor inflates the row and finds its views, bind fills them from a
 * DoctorListItemBean and keeps it, and a tap on the row logs an analytics event and routes to the
 * doctor page for the kept bean's id. Because holders are recycled, bind replaces both the shown
 * fields and the stored bean on every call.
 */
package com.jalsania.bumpstobabes.doctor.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private BumpsImageView image;
    private TextView nameView;
    private TextView introView;
    private TextView titleView;

    public DoctorViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_doctor_list_item, parent, false));
        itemView.setOnClickListener(this);

        image = (BumpsImageView) itemView.findViewById(R.id.mBumpsImageView);
        nameView = (TextView) itemView.findViewById(R.id.mTextViewName);
        introView = (TextView) itemView.findViewById(R.id.mTextViewIntro);
        titleView = (TextView) itemView.findViewById(R.id.textViewTitle);
    }

    /**
     * Set only by bind; onClick reads its id, so a click before the first bind would dereference
     * null.
     */
    private DoctorListItemBean bean;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Analytics.onEvent(itemView.getContext(),"23000");
        // The id is passed as a string under the doctorId key.
        BTRouter.startAction(itemView.getContext(), "doctor", "doctorId", String.valueOf(bean.id));
        NBSEventTraceEngine.onClickEventExit();
    }

    public void bind(DoctorListItemBean bean) {
        this.bean = bean;

        BumpsImageLoader.displayImageWithoutPlaceholder(this.bean.authorAvatar, image);
        nameView.setText(this.bean.authorCnName);
        // TextUtils.isEmpty treats null and zero-length alike, so a missing signature hides the
        // intro line instead of leaving a recycled row's old text showing.
        if (!TextUtils.isEmpty(this.bean.authorSignature)) {
            introView.setVisibility(View.VISIBLE);
            introView.setText(this.bean.authorSignature);
        } else {
            introView.setVisibility(View.GONE);
        }
        titleView.setText(this.bean.authentication);
    }
}
