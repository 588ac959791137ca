package com.jalsania.bumpstobabes.user.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.message.list.MessageListFragment;
import com.jalsania.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_message)
public class MessageActivity extends BaseActivity implements MessageListFragment.UnReadCountListener {

    public static final String KEY_MSG_TYPE = "msgType";
    public static final int MESSAGE_LIST_TYPE_ACTIVITY = 0;
    public static final int MESSAGE_LIST_TYPE_SYSTEM_ORDER = 1;
    public static final int MESSAGE_LIST_TYPE_COMMENT = 2;
    public static final String[] TITLES = BumpsApplication.getInstance().getResources()
            .getStringArray(R.array.user_center_message_title);
    public static final int[] MESSAGE_LIST_TYPES = new int[]{
            MESSAGE_LIST_TYPE_ACTIVITY,
            MESSAGE_LIST_TYPE_SYSTEM_ORDER,
            MESSAGE_LIST_TYPE_COMMENT
    };
    public static final int[] getMessageTypes(int listType) {
        switch (listType) {
            case MESSAGE_LIST_TYPE_ACTIVITY:
                return new int[]{2};
            case MESSAGE_LIST_TYPE_SYSTEM_ORDER:
                return new int[]{1, 3};
            default:
                return new int[]{4};
        }
    }
    @ViewById(R.id.mPagerSlidingTabStrip)
    protected PagerSlidingTabStrip mTabs;
    @ViewById(R.id.mViewPagerContent)
    protected ViewPager mViewPager;
    protected int msgType;
    protected int mCurrentTab = -1;

    private MessagePagerAdapter mAdapter;
    private List<MessageListFragment> mFragments = new ArrayList<>();
    private List<View> mViewsTabTitle = new ArrayList<>();
    private SparseIntArray mListTypeSparseIntArray = new SparseIntArray(TITLES.length);
    private SparseBooleanArray mRequestMap = new SparseBooleanArray(TITLES.length);

    private SparseIntArray mUnReadMsgCountMap = new SparseIntArray(TITLES.length);

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int tab) {
            super.onPageSelected(tab);
            tryRefresh(tab);
            mCurrentTab = tab;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            int size = savedInstanceState.getInt("mRequestMap.size");
            for (int i = 0; i < size; i++) {
                int requestKey = savedInstanceState.getInt("mRequestMap.key" + i);
                boolean requestValue = savedInstanceState.getBoolean("mRequestMap.value" + i);
                mRequestMap.put(requestKey, requestValue);
            }

            int unReadMsgSize = savedInstanceState.getInt("mUnReadMsgCount.size");
            for (int i = 0; i < unReadMsgSize; i++) {
                int key = savedInstanceState.getInt("mUnReadMsgCount.key" + i);
                int unReadMsgCount = savedInstanceState.getInt("mUnReadMsgCount.value" + i);
                mUnReadMsgCountMap.put(key, unReadMsgCount);
            }
        }

        initFragments(savedInstanceState);

        //初始化Sparse

        initSparseArray();
    }

    private void initFragments(Bundle savedInstanceState) {
        MessageListFragment fragment0 = null, fragment1 = null, fragment2 = null;
        if (savedInstanceState != null) {
            fragment0 = (MessageListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment0");
            mFragments.add(fragment0);

            fragment1 = (MessageListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment1");
            mFragments.add(fragment1);

            fragment2 = (MessageListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment2");
            mFragments.add(fragment2);
        } else {
            fragment0 = MessageListFragment.newInstance(new int[]{2}, MESSAGE_LIST_TYPE_ACTIVITY);
            mFragments.add(fragment0);
            fragment1 = MessageListFragment.newInstance(new int[]{1, 3}, MESSAGE_LIST_TYPE_SYSTEM_ORDER);
            mFragments.add(fragment1);
            fragment2 = MessageListFragment.newInstance(new int[]{4}, MESSAGE_LIST_TYPE_COMMENT);
            mFragments.add(fragment2);
        }
    }

    private void initSparseArray() {
        mListTypeSparseIntArray.append(0, MESSAGE_LIST_TYPE_ACTIVITY);
        mListTypeSparseIntArray.append(1, MESSAGE_LIST_TYPE_SYSTEM_ORDER);
        mListTypeSparseIntArray.append(2, MESSAGE_LIST_TYPE_COMMENT);
    }

    @AfterViews
    protected void init() {
        msgType = Integer.parseInt(getIntent().getStringExtra(KEY_MSG_TYPE));

        initTitleViews();

        initViewPager();

        switchTabAndTryRefresh();
    }

    private void initViewPager() {
        mAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        mAdapter.setViewsTabTitle(mViewsTabTitle);
        mAdapter.setFragments(mFragments);
        mViewPager.setOffscreenPageLimit(MESSAGE_LIST_TYPES.length);
        mViewPager.setAdapter(mAdapter);

        mTabs.setViewPager(mViewPager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        mTabs.setShouldExpand(true, layoutParams);
        mTabs.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @UiThread
    protected void switchTabAndTryRefresh() {
        int refreshListType;
        if (mCurrentTab != -1) {
            refreshListType = mCurrentTab;
            mViewPager.setCurrentItem(mCurrentTab);
        } else {
            refreshListType = switchTab(msgType);
        }

        tryRefresh(refreshListType);
    }

    public int switchTab(int msgType1) {
        msgType = msgType1;
        int listType = MESSAGE_LIST_TYPE_ACTIVITY;
        if (msgType1 != 2) {
            listType = MESSAGE_LIST_TYPE_SYSTEM_ORDER;
        }
        mViewPager.setCurrentItem(listType);
        return listType;
    }

    final void tryRefresh(int listType1) {
        if (!mRequestMap.get(listType1, false)) {
            if (mFragments.get(listType1).isResumed()) {
                mFragments.get(listType1).refresh(true);
            }
            mRequestMap.put(listType1, true);
        }
    }

    private void initTitleViews() {
        for (int i = 0; i < TITLES.length; i++) {
            View titleView = LayoutInflater.from(BumpsApplication.getInstance()).inflate(
                    R.layout.view_message_title, null, false);
            TextView textViewTitle = (TextView) titleView.findViewById(R.id.mTextViewTitle);
            textViewTitle.setText(TITLES[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            titleView.setLayoutParams(layoutParams);
            mViewsTabTitle.add(titleView);
        }

        for (int i = 0; i < mUnReadMsgCountMap.size(); i++) {
            showUnReadMsgCount(mUnReadMsgCountMap.keyAt(i), mUnReadMsgCountMap.valueAt(i));
        }
    }

    @Override
    public void showUnReadMsgCount(int listType, int count) {
        mUnReadMsgCountMap.put(listType, count);
        int index = mListTypeSparseIntArray.indexOfValue(listType);
        TextView textViewNumber = (TextView) mViewsTabTitle.get(index).findViewById(R.id.mTextViewNumber);
        if (count > 0) {
            textViewNumber.setText(String.valueOf(count));
            textViewNumber.setVisibility(View.VISIBLE);
        } else {
            textViewNumber.setVisibility(View.GONE);
        }
    }

    @Click(R.id.mImageViewBack)
    protected void onBackClick() {
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (int i = 0; i < mRequestMap.size(); i++) {
            int requestKey = mRequestMap.keyAt(i);
            boolean requestValue = mRequestMap.valueAt(i);
            outState.putBoolean("mRequestMap.value" + i, requestValue);
            outState.putInt("mRequestMap.key" + i, requestKey);
        }

        outState.putInt("mRequestMap.size", mRequestMap.size());

        for (int i = 0; i < mUnReadMsgCountMap.size(); i++) {
            int key = mUnReadMsgCountMap.keyAt(i);
            int value = mUnReadMsgCountMap.valueAt(i);

            outState.putInt("mUnReadMsgCount.value" + i, value);
            outState.putInt("mUnReadMsgCount.key" + i, key);
        }

        outState.putInt("mUnReadMsgCount.size", mUnReadMsgCountMap.size());

        for (int i = 0; i < mFragments.size(); i++) {
            getSupportFragmentManager().putFragment(outState, "fragment" + i, mFragments.get(i));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String msgTypeStr = intent.getExtras().getString(KEY_MSG_TYPE, String.valueOf(2));
        msgType = Integer.parseInt(msgTypeStr);
        switchTab(msgType);
    }

    @Override
    public String pageName() {
        return "消息中心";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
