/*
 * Shows the comment list for one wiki item, lets the user post comments or replies, and lets them
 * delete their own comments. It registers with the event bus and the user session in onCreate and
 * leaves both in onDestroy. init must run after the views and the type and id fields are set,
 * because it builds the adapter, the footer and the presenter and starts the first load. Presenter
 * results come back through the CommentView methods, which switch between the list, empty and
 * error views.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.CommentEntity;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.bumpstobabes.widgets.InputView;
import com.jalsania.bumpstobabes.widgets.TitleView;
import com.jalsania.keyboard.KeyboardHelper;
import com.jalletra.dc.event.ParamsBuilder;

import java.util.List;

import de.greenrobot.event.EventBus;

public class WikiCommentActivity extends BaseActivity implements DeleteCommentPopup.DeleteCommentListener, CommentView, UserSession.UserListener, InputView.SendCallback {

    /**
     * Only the knowledge code is ever compared; any other type value is treated as a topic.
     */
    private static final String TYPE_TOPIC = "1";
    private static final String TYPE_KNOWLEDGE = "2";

    protected TitleView mTitleView;
    protected View mViewNoContent;
    protected View mViewNetError;
    protected InputView mInputView;
    protected RecyclerView mRecyclerView;

    /**
     * Built in the constructor with a count of 5 and attached to the list in initRecyclerView;
     * notifyViewLoadingFinish clears its loading flag.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener;

    CommentPresenter mPresenter;
    private CommentAdapter mAdapter;

    protected String type;
    protected String id;

    /**
     * Set after a successful post so that onDestroy can announce that a comment was sent.
     */
    private boolean mHasSentComment = false;
    private FooterLoadingView mFooterLoadingView;

    public WikiCommentActivity() {
        this.mOnScrollBottomRefreshListener = new LoadMoreScrollListener(this, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHasSentComment) {
            EventBus.getDefault().post(new CommentSentEvent());
        }
        // Without these calls, the bus and the session would keep reaching this finished activity.
        EventBus.getDefault().unregister(this);
        UserSession.getInstance().removeListener(this);
    }

    /**
     * A zero user id is ignored. Another user's comment opens the keyboard with a reply hint and
     * stores the reply target in the presenter. The current user's own comment opens the delete
     * popup at the bottom of the window instead, with this activity as its listener.
     */
    public void onEvent(CommentEvent event) {
        if (event.type == CommentEvent.TYPE_REPLY) {
            if (event.userId != 0) {
                if (event.userId != UserSession.getInstance().currentUser.id) {
                    KeyboardHelper.show(mInputView.getEditText());
                    mInputView.setHint(event.replyHint);
                    mPresenter.setReplyCommentId(event.commentId);
                    mPresenter.setReplyUserId(event.userId);
                } else {
                    DeleteCommentPopup popup = new DeleteCommentPopup(this);
                    popup.setCommentId(event.commentId);
                    popup.setListener(this);
                    popup.showAtLocation(mTitleView, Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }


    public void onEvent(UserSession.LoginEvent event) {
        mPresenter.loadComments(true);
    }

    /**
     * Clears the reply target in the presenter and restores the input box to its default hint with
     * no text.
     */
    private void resetCommentStatus() {
        mPresenter.clearReplyCommentId();
        mPresenter.resetOffset();
        mInputView.setDefaultHint();
        mInputView.clearText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        UserSession.getInstance().addListener(this);
    }

    /**
     * The adapter is created before the presenter because the presenter starts a refresh whose
     * results are written into the adapter.
     */
    public void init() {
        initRecyclerView();
        initFooterLoading();
        initPresenter();
        mTitleView.setOnBackListener(new BackClickListener(this));
        mInputView.setCallback(this);
    }

    private void initFooterLoading() {
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
    }

    public void onNetErrorClick() {
        mPresenter.loadComments(true);
    }

    /**
     * Leaves reply mode so that the next comment is sent without a replyId.
     */
    public void onTitleClick() {
        resetCommentStatus();
        KeyboardHelper.hide(mInputView.getEditText(), false);
    }

    private void initRecyclerView() {
        mAdapter = new CommentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
    }

    private void initPresenter() {
        mPresenter = new CommentPresenter(this, type, id);
        mPresenter.loadComments(true);
    }

    @Override
    public String pageName() {
        // Knowledge items get one page label and every other type gets the topic label; pageParams
        // chooses the matching id key the same way.
        return TYPE_KNOWLEDGE.equals(type) ? "知识页评论列表" : "专题页评论列表";
    }

    @Override
    public String pageParams() {
        return new ParamsBuilder().put(TYPE_KNOWLEDGE.equals(type) ? "wikiId" : "topicId", id).toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public void onGetData(List<? extends CommentEntity> comments) {
        // A non-empty refresh hides the error and empty views and replaces the rows. An empty or
        // null list only shows the empty view.
        if (comments != null && !comments.isEmpty()) {
            mViewNetError.setVisibility(View.GONE);
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.setComments(comments);
            mAdapter.notifyDataSetChanged();
        } else {
            mViewNoContent.setVisibility(View.VISIBLE);
        }

        notifyViewLoadingFinish();
    }

    public void notifyViewLoadingFinish() {
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
        mViewNetError.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    @Override
    public void showNoData() {
        notifyViewLoadingFinish();
        mViewNoContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        requestDismissLoadingDialog();
    }

    @Override
    public void showFooterLoading() {
        // The footer is added once under key 1000; this check stops a second load-more from
        // inserting a duplicate row.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int footerPosition = mAdapter.addFooter(1000, mFooterLoadingView);
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemInserted(footerPosition);
        }
    }

    @Override
    public void cancelFooterLoading() {
        // Uses the same key 1000 that was used when adding the footer, and does nothing if the
        // footer is not attached.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int footerPosition = mAdapter.removeFooter(1000);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(footerPosition);
        }
    }

    @Override
    public void onMoreData(List<? extends CommentEntity> commnets) {
        // An empty or null page changes nothing but still lets loading run again.
        if (commnets != null && !commnets.isEmpty()) {
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.appendComments(commnets);
            mAdapter.notifyDataSetChanged();
        }

        notifyViewLoadingFinish();
    }

    @Override
    public void onNoMore() {
        notifyViewLoadingFinish();
    }

    /**
     * After a post, the screen leaves reply mode, hides the keyboard, jumps to the top and reloads
     * the first page.
     */
    @Override
    public void commentSuccess() {
        resetCommentStatus();
        KeyboardHelper.hide(mInputView.getEditText(), false);
        mRecyclerView.scrollToPosition(0);
        mPresenter.loadComments(true);
        mHasSentComment = true;
    }

    @Override
    public void commentEmpty() {
        ToastUtils.showToast(R.string.wiki_comment_empty);
    }


    @Override
    public void doSend(CharSequence text) {
        mPresenter.sendComment(text.toString());
    }

    @Override
    public void onUserUpdated(User user) {
        // If the updated user is the current reply target, reply mode is dropped.
        if (mPresenter.getReplyUserId() == user.id) {
            resetCommentStatus();
        }
    }

    @Override
    public void onUserUpdatedFail(Code code) {

    }

    @Override
    public void onDeleteComment(String commentId) {
        mPresenter.deleteComment(commentId);
    }

    @Override
    public void onDeleteCommentSuccess() {
        mPresenter.loadComments(true);
    }

}
