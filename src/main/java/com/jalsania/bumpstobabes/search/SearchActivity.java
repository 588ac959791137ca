package com.jalsania.bumpstobabes.search;

import android.os.Bundle;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;

/**
 * 搜索页 (route search_page): hosts SearchFragment. The route's arguments are texts: showScanQR
 * shows the scan button unless it is "false"; showBackButton shows the back button when "true".
 */
public class SearchActivity extends BaseActivity {
    public static final String KEY_SHOW_SCAN_QR = "showScanQR";
    public static final String KEY_SHOW_BACK_BUTTON = "showBackButton";

    private static final String TAG_SEARCH = "TAG_SEARCH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // A fragment restored after recreation is kept instead of adding a second one.
        if (getSupportFragmentManager().findFragmentByTag(TAG_SEARCH) == null) {
            boolean showScanQR = !"false".equals(getIntent().getStringExtra(KEY_SHOW_SCAN_QR));
            boolean showBackButton = "true".equals(getIntent().getStringExtra(KEY_SHOW_BACK_BUTTON));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, SearchFragment.newInstance(showScanQR, showBackButton), TAG_SEARCH)
                    .commit();
        }
    }

    @Override
    public String pageName() {
        return "搜索页";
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
