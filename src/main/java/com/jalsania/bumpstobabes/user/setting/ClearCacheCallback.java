/*
 * Runs when DiskCache finishes an async clear. It rewrites the settings activity's cache row title
 * with the new size and shows a toast saying the clear succeeded.
 */
package com.jalsania.bumpstobabes.user.setting;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

class ClearCacheCallback implements DiskCache.Callback {
    final SettingActivity activity;

    ClearCacheCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Bytes become megabytes by dividing by 1024 twice, and the 1.0 makes this floating point:
        // 3145728 bytes gives 3.0 rather than a truncated integer.
        activity.mCache.setTextViewTitle(activity.getString(R.string.setting_clear_cache_with_size, activity.getCacheByte() * 1.0 / 1024 / 1024));
        ToastUtils.showToast(activity.getString(R.string.setting_clear_cache_success));
    }
}
