/*
 * Binds one UserMessage to an inflated list row and handles taps on it. The constructor inflates
 * the row, looks up its child views once and attaches a single MessageClickListener to the whole
 * row. setMessage then rebinds both the views and that listener each time the holder is reused, so
 * a tap acts on the message bound last. The listener and the holder share the red-dot view: a tap
 * always marks the message read, but hides the dot right away only when the message carries an
 * action.
 */
package com.jalsania.bumpstobabes.user.message.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.UserMessage;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    private ImageView redDot;
    private TextView titleView;
    private TextView contentView;
    private BumpsImageView imageView;
    private TextView timeView;
    /**
     * One listener per holder, kept across bindings; setMessage swaps its message instead of
     * creating a new listener.
     */
    private MessageClickListener clickListener = new MessageClickListener();

    public MessageViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act_message, parent, false));
        initViews();
        itemView.setOnClickListener(clickListener);
    }

    private void initViews() {
        redDot = (ImageView) itemView.findViewById(R.id.mImageRedOval);
        titleView = (TextView) itemView.findViewById(R.id.mTextViewTitle);
        contentView = (TextView) itemView.findViewById(R.id.mTextViewContent);
        imageView = (BumpsImageView) itemView.findViewById(R.id.mImageContent);
        timeView = (TextView) itemView.findViewById(R.id.mTextViewTime);

        BumpsImageView headImage = (BumpsImageView) itemView.findViewById(R.id.mAvatar);
        // The avatar is set once here and never touched by setMessage, so every row shows the
        // launcher icon as its avatar.
        BumpsImageLoader.setResourceImage(headImage, R.mipmap.ic_launcher);
    }

    public void setMessage(UserMessage message) {
        // onClick reads this message without a null check, so binding must happen before the row
        // can be tapped.
        clickListener.setMessage(message);
        // Both states are set explicitly because a reused holder may still show the previous
        // message's dot.
        redDot.setVisibility(message.readTag ? View.GONE : View.VISIBLE);

        // A null or empty image string hides the image view; otherwise it is shown and loaded with
        // no placeholder.
        if (!TextUtils.isEmpty(message.image)) {
            imageView.setVisibility(View.VISIBLE);
            BumpsImageLoader.displayImageWithoutPlaceholder(message.image, imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        titleView.setText(message.title);
        timeView.setText(message.createTimeStr);
        contentView.setText(message.content);
    }

    private class MessageClickListener implements View.OnClickListener {
        private UserMessage message;

        public void setMessage(UserMessage message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The flag is set even when there is no action, so in that case the dot stays until
            // the row is bound again and setMessage hides it.
            message.readTag = true;

            if (!TextUtils.isEmpty(message.action)) {
                BTRouter.startActionWithBumpsUrl(itemView.getContext(), message.action);
                // The dot is hidden at once only after routing to the action.
                redDot.setVisibility(View.GONE);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
