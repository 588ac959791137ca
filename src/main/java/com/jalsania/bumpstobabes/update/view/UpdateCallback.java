/*
 * Applies download events to the update fragment on the main thread and ignores each one once the
 * fragment is no longer added, since its views and activity may be gone.
 */
package com.jalsania.bumpstobabes.update.view;

import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.update.download.Downloader;
import com.jalsania.bumpstobabes.utils.ToastUtils;

class UpdateCallback implements Downloader.DownloadListener {

    final UpdateFragment fragment;

    UpdateCallback(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(float progress) {
        if (fragment.isAdded()) {
            fragment.setProgress(progress);
        }
    }

    @Override
    public void onSuccess(String filePath) {
        if (fragment.isAdded()) {
            fragment.checkMd5AndInstall(filePath);
        }
    }

    @Override
    public void onError(Exception e) {
        if (fragment.isAdded()) {
            fragment.mTextViewTitle.setText(R.string.download_fail);
            fragment.mTextViewTitle.setTextColor(fragment.getActivity().getResources().getColor(R.color.update_fail_progress));
            fragment.mProgressBar
                    .setProgressDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.layer_list_update_fail_progress));
            fragment.mLinearLayoutButtons.setVisibility(View.VISIBLE);
            // In a forced upgrade the cancel button is hidden, so retry is the only way forward,
            // and the retry button gets a different background selector.
            if (fragment.needForceUpgrade) {
                fragment.mButtonCancel.setVisibility(View.GONE);
                fragment.mButtonDownloadAgain.setBackgroundResource(R.drawable.selector_bt_dialog_left_right_corner_button);
            }
            ToastUtils.showToast(R.string.download_err);
        }
    }
}
