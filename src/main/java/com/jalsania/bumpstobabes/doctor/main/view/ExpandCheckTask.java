/*
 * Posted by DoctorDetailView.bind, it shows the expand icon when the signature runs past six
 * lines, for example nine, and then caps the text at six.
 */
package com.jalsania.bumpstobabes.doctor.main.view;

import android.view.View;

class ExpandCheckTask implements Runnable {

    final DoctorDetailView view;

    ExpandCheckTask(DoctorDetailView view) {
        this.view = view;
    }

    @Override
    public void run(){
        if(view.contentView.getLineCount() > 6) {
            view.expandIcon.setVisibility(View.VISIBLE);
        }
        view.contentView.setMaxLines(6);
    }
}
