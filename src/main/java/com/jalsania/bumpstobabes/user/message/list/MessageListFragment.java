package com.jalsania.bumpstobabes.user.message.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.UserMessage;
import com.jalsania.bumpstobabes.entity.net.UserMessageBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the message center: the user's messages of the tab's message types, newest first, a
 * page at a time (the next page when the list is scrolled to its end). Each loaded page also
 * brings the unread counts per type, whose sum over the tab's types goes to the host's tab title.
 */
public class MessageListFragment extends BaseFragment {

    static final String MESSAGE_LIST_PATH = "/a/message/list.json";
    private static final String KEY_TYPES = "types";
    private static final String KEY_LIST_TYPE = "listType";

    protected int[] mTypes;
    protected int mListType;

    protected RecyclerView mRecyclerView;
    protected View mViewEmpty;

    final List<UserMessage> messages = new ArrayList<>();
    final MessageAdapter adapter = new MessageAdapter(messages);
    final CommonPager pager = new CommonPager();
    boolean loading;
    boolean loadedOnce;

    private UnReadCountListener mListener;

    public static MessageListFragment newInstance(int[] types, int listType) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putIntArray(KEY_TYPES, types);
        args.putInt(KEY_LIST_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement UnReadCountListener.
        mListener = (UnReadCountListener) activity;
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTypes = getArguments().getIntArray(KEY_TYPES);
        mListType = getArguments().getInt(KEY_LIST_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mViewEmpty = view.findViewById(R.id.mViewEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new MessageListScrollListener(this));
        // The host asks only its resumed pages to refresh; a page made later loads itself once.
        if (!loadedOnce) {
            refresh(false);
        }
        return view;
    }

    /**
     * Loads the first page again; showLoading shows the loading dialog meanwhile. A load under way
     * is not repeated.
     */
    public void refresh(boolean showLoading) {
        if (loading) {
            return;
        }
        pager.reset();
        load(showLoading);
    }

    void loadMore() {
        if (!loading && pager.hasMore()) {
            load(false);
        }
    }

    private void load(boolean showLoading) {
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("types", joinTypes());
        params.put("offset", String.valueOf(pager.getOffset()));
        params.put("limit", String.valueOf(CommonPager.getDefaultLimit()));
        MessageListCallback callback = new MessageListCallback(this, showLoading);
        RequestClient.get(MESSAGE_LIST_PATH, params, callback);
    }

    /** A page arrived: the first replaces the list, later ones are appended. */
    void onMessagesLoaded(UserMessageBean bean) {
        loading = false;
        loadedOnce = true;
        if (bean == null) {
            return;
        }
        if (!pager.isNotFirstPage()) {
            messages.clear();
        }
        if (bean.messageWrapper != null && bean.messageWrapper.datas != null) {
            messages.addAll(bean.messageWrapper.datas);
        }
        pager.update(bean.messageWrapper);
        adapter.notifyDataSetChanged();
        if (mViewEmpty != null) {
            mViewEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (mListener != null) {
            mListener.showUnReadMsgCount(mListType, unreadCount(bean.unreadMsgCnt));
        }
    }

    void onLoadFailed() {
        loading = false;
    }

    private int unreadCount(Map<String, Integer> counts) {
        int count = 0;
        if (counts != null) {
            for (int type : mTypes) {
                Integer n = counts.get(String.valueOf(type));
                count += n == null ? 0 : n;
            }
        }
        return count;
    }

    private String joinTypes() {
        StringBuilder builder = new StringBuilder();
        for (int type : mTypes) {
            builder.append(builder.length() == 0 ? "" : ",").append(type);
        }
        return builder.toString();
    }

    public interface UnReadCountListener {

        void showUnReadMsgCount(int listType, int count);
    }
}
