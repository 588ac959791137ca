/*
 * Holds the views of one comment row and fills them from a CommentEntity. Binding a null item
 * blanks every field and removes the click handler. A real item shows the author, the relative
 * time, the text and the avatar, and turns the whole row into a reply trigger.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.CommentEntity;
import com.jalsania.bumpstobabes.utils.DateFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    private BumpsImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;

    public CommentViewHolder(View itemView) {
        super(itemView);
        avatarView = (BumpsImageView) itemView.findViewById(R.id.mImageViewAvatar);
        nameView = (TextView) itemView.findViewById(R.id.mTextViewName);
        timeView = (TextView) itemView.findViewById(R.id.mTextViewTime);
        contentView = (TextView) itemView.findViewById(R.id.mTextViewContent);
    }

    public void bind(CommentEntity item) {
        // Every field is reset on null so that a recycled row does not keep the previous comment's
        // content.
        if (item == null) {
            nameView.setText("");
            timeView.setText("");
            contentView.setText("");
            BumpsImageLoader.displayImageWithoutPlaceholder("", avatarView);
            itemView.setOnClickListener(null);
        } else {
            nameView.setText(item.userInfo.name);
            timeView.setText(DateFormatter.formatRelativeTime(item.createTime));
            // The reply prefix is added only when the replied-to comment, its author and that
            // author's name are all present. The hint string formatted with that name goes
            // directly before the comment text, with no separator added here.
            if (item.replyWikiComment != null && item.replyWikiComment.userInfo != null && !TextUtils.isEmpty(item.replyWikiComment.userInfo.name)) {
                String replyHint = itemView.getContext().getString(R.string.wiki_comment_reply_hint, item.replyWikiComment.userInfo.name);
                contentView.setText(replyHint + item.comment);
            } else {
                contentView.setText(item.comment);
            }
            BumpsImageLoader.displayImageWithoutPlaceholder(item.userInfo.headImg, avatarView);
            // A new listener on each bind captures this item, so a recycled row never reports an
            // earlier comment.
            itemView.setOnClickListener(new ReplyClickListener(this, item));
        }
    }


}
