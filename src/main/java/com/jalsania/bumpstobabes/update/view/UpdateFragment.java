/*
 * Runs the update screen. Once its views are bound, it starts a three-thread download of the given
 * URL and shows progress; on success it checks the MD5 and launches the installer. Errors switch
 * the screen to a failure style with buttons, and retry restores the normal style and downloads
 * again. UpdateFragment_ injects the views and the url, md5 and needForceUpgrade arguments before
 * afterViewInject runs.
 */
package com.jalsania.bumpstobabes.update.view;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.update.ApkUtils;
import com.jalsania.bumpstobabes.update.download.ChunkDownloader;
import com.jalsania.bumpstobabes.update.download.Downloader;
import com.jalsania.bumpstobabes.utils.ToastUtils;

public class UpdateFragment extends BaseFragment {

    /**
     * The progress bar's maximum; setProgress scales a fraction in [0,1] to it.
     */
    private static final int MAX = 100;

    protected Button mButtonDownloadAgain;
    protected ProgressBar mProgressBar;
    protected Button mButtonCancel;
    protected TextView mTextViewTitle;
    protected TextView mTextViewProgress;
    protected LinearLayout mLinearLayoutButtons;

    protected String url;
    protected String md5;
    protected boolean needForceUpgrade;

    private static final int DOWNLOAD_THREAD_COUNT = 3;

    /**
     * Set after an install is launched, so the next onResume launches it once more with
     * mApkFilePath.
     */
    private boolean mResumeToInstallApk = false;
    private String mApkFilePath = null;
    private ChunkDownloader mDownloader;

    private Downloader.DownloadListener mDownloadCallback = new UpdateCallback(this);

    /**
     * Builds through UpdateFragment_, so the fragment returned gets its views and arguments
     * injected.
     */
    public static UpdateFragment newInstance(String url, String md5, boolean needForceUpgrade) {
        return UpdateFragment_.builder()
                .setUrl(url)
                .setMd5(md5)
                .setNeedForceUpgrade(needForceUpgrade)
                .create();
    }

    protected void afterViewInject() {
        mProgressBar.setMax(MAX);
        performDownload();
    }

    protected void onCancelClick() {
        getActivity().finish();
    }

    protected void onDownloadAgainClick() {
        mTextViewTitle.setText(R.string.title_update);
        mTextViewTitle.setTextColor(getActivity().getResources().getColor(R.color.update_progress_text));
        mProgressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.layer_list_update_progress));
        mLinearLayoutButtons.setVisibility(View.GONE);
        setProgress(0);
        performDownload();
    }

    private void performDownload() {
        // Each call starts a new downloader thread and keeps only the latest one for cancel.
        mDownloader = new Downloader(getActivity()).startDownload(url, DOWNLOAD_THREAD_COUNT, mDownloadCallback);
    }

    final void setProgress(float progress) {
        // The cast truncates: 0.456 becomes 45 on the bar and in the label.
        mProgressBar.setProgress((int) (progress * MAX));
        mTextViewProgress.setText(getString(R.string.progress_text, (int) (progress * MAX)));
        // Lines the label's right edge up with the filled part. A 400 px bar at 0.5 with 40 px of
        // text gives 160 px of padding; early values clamp to 0.
        int textViewLeft =  Math.max((int) (mProgressBar.getWidth() * progress) - calculateProgressTextLength(), 0);
        mTextViewProgress.setPadding(textViewLeft, 0, 0, 0);
    }

    /**
     * Measures the label's current text, so setProgress must set the text before calling this.
     */
    private int calculateProgressTextLength() {
        Rect bounds = new Rect();
        String text = mTextViewProgress.getText().toString();
        mTextViewProgress.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    final void checkMd5AndInstall(String filePath) {
        // An empty or null MD5 skips the check and installs directly.
        if (!TextUtils.isEmpty(md5) && !ApkUtils.checkMd5(filePath, md5)) {
            ToastUtils.showToast(R.string.md5_check_fail);
            getActivity().finish();
        } else {
            ApkUtils.install(getActivity(), filePath);
            mResumeToInstallApk = true;
            mApkFilePath = filePath;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResumeToInstallApk && mApkFilePath != null) {
            mResumeToInstallApk = false;
            ApkUtils.install(getActivity(), mApkFilePath);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the callback so late download events stop reaching this fragment; the download
        // itself goes on.
        if (mDownloader != null)
            mDownloader.cancel();
    }
}
