/*
 * Abstract click listener that keeps an operating content entry given at construction; subclasses
 * supply onClick.
 */
package com.jalsania.bumpstobabes.widgets;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Operating;

public abstract class OperatingClickListener implements View.OnClickListener {

    private Operating.OperatingContent content;

    public OperatingClickListener(Operating.OperatingContent content) {
        this.content = content;
    }

}
