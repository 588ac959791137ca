/*
 * Shows one operating content entry as a clickable image cell in a grid. Its itemView and
 * imageView fields are set by KnowledgeFourGridItemView_ once the layout is inflated, so instances
 * come from that subclass and bindContent must run after inflation.
 */
package com.jalsania.bumpstobabes.knowledge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class KnowledgeFourGridItemView extends LinearLayout {

    View itemView;
    BumpsImageView imageView;

    final Context context;

    public KnowledgeFourGridItemView(Context context) {
        this(context, null);
    }

    public KnowledgeFourGridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnowledgeFourGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Loads the content image with no placeholder and replaces any earlier click listener, so a
     * reused cell is bound to the newest content.
     */
    public void bindContent(Operating.OperatingContent content) {
        BumpsImageLoader.displayImageWithoutPlaceholder(content.imgUrl, imageView);
        itemView.setOnClickListener(new ItemClickListener(this, content));
    }
}
