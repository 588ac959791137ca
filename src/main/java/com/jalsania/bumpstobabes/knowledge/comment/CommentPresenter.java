/*
 * Drives the comment list for one wiki item: it requests pages of comments, posts new comments,
 * deletes comments and reports each outcome to a CommentView. The last page response is kept, and
 * load-more takes its next offset and hasMore flag from it. A reply target set by the screen is
 * attached to each sent comment until it is cleared.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.CommentEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalletra.net.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentPresenter {

    /**
     * Last page received; null until the first successful load, so a load-more before then does
     * nothing.
     */
    private CommonPagerBean<CommentEntity> pager;

    private String wikiType;
    private String wikiContentId;
    private String replyCommentId;
    private long replyUserId;

    CommentView view;

    public CommentPresenter(CommentView view, String wikiType, String wikiContentId) {
        this.view = view;
        this.wikiType = wikiType;
        this.wikiContentId = wikiContentId;
    }

    public long getReplyUserId() {
        return this.replyUserId;
    }


    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }


    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void clearReplyCommentId() {
        this.replyCommentId = null;
    }

    public void loadComments(boolean isRefresh) {
        int offset = 0;
        // A refresh always starts at offset 0. A load-more continues from the pager's next offset
        // and returns without showing any loading state when no page has arrived yet or no more
        // pages remain.
        if (!isRefresh) {
            if (this.pager == null || !this.pager.hasMore()) {
                return;
            }
            offset = this.pager.getNextOffset();
        }

        showLoadingState(isRefresh);

        Map<String, String> params = new HashMap<>();
        // Pages are requested 20 comments at a time.
        params.put("limit", String.valueOf(20));
        params.put("offset", String.valueOf(offset));
        params.put("wikiType", wikiType);
        params.put("wikiContentId", wikiContentId);
        RequestClient.get("/a/wiki_comment.json", params, (ResponseCallback) new CommentLoadCallback(this, isRefresh));
    }

    void handleLoadFailure(boolean isRefresh) {
        if (isRefresh) {
            this.view.showError();
        } else {
            // After a failed load-more, loading stays enabled so that scrolling can retry.
            this.view.setCanLoadMore(true);
        }
    }

    void handleResult(CommonPagerBean<CommentEntity> commonPagerBean, boolean isRefresh) {
        // The pager is replaced on every page, so the next offset always comes from the latest
        // response.
        this.pager = commonPagerBean;
        List<CommentEntity> comments = this.pager.datas;
        dispatchComments(comments, isRefresh);
    }


    private void dispatchComments(List<CommentEntity> comments, boolean isRefresh) {
        // An empty page means "no comments" on a refresh but "end of list" on a load-more.
        if (comments.size() == 0) {
            if (isRefresh) {
                this.view.showNoData();
            } else {
                this.view.onNoMore();
            }
        } else {
            if (isRefresh) {
                this.view.onGetData(comments);
            } else {
                this.view.onMoreData(comments);
            }
        }
    }

    public void sendComment(String text) {
        // Whitespace-only text is rejected before any request is made, but the text that is sent
        // is the untrimmed original.
        if (TextUtils.isEmpty(text.trim())) {
            this.view.commentEmpty();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("comment", text);
        // replyId is added only while a reply target is set.
        if (!TextUtils.isEmpty(this.replyCommentId)) {
            params.put("replyId", this.replyCommentId);
        }
        params.put("wikiType", this.wikiType);
        params.put("wikiContentId", this.wikiContentId);

        RequestClient.get("/a/wiki_comment.json", params, new CommentSendCallback(this));
    }

    private void showLoadingState(boolean isRefresh) {
        if (isRefresh) {
            this.view.showLoading();
        } else {
            this.view.showFooterLoading();
        }
    }

    final void hideLoadingState(boolean isRefresh) {
        if (isRefresh) {
            this.view.hideLoading();
        } else {
            this.view.cancelFooterLoading();
        }
    }

    /**
     * Clears only the reply user id; the pager and its offset stay as they are.
     */
    public void resetOffset() {
        this.replyUserId = 0;
    }

    public void deleteComment(String commendId) {
        // DeleteCommentCallback dismisses this loading dialog on both success and failure.
        BaseActivity.requestShowLoadingDialog();
        RequestClient.get(RestFullUtil.convertUrl("/a/wiki_comment/{commentId}/del.json", commendId), null, new DeleteCommentCallback(this));
    }

}
