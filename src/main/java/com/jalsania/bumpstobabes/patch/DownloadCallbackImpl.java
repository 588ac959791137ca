/*
 * Receives the result of a patch download and forwards it to HotFixManager, either to extract and
 * apply the file or to restart after a failure.
 */
package com.jalsania.bumpstobabes.patch;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.PatchConfigInfo;

class DownloadCallbackImpl implements PatchFetcher.DownloadCallback
{
    final HotFixManager manager;
    final PatchConfigInfo patchConfig;
    final boolean needRestart;

    DownloadCallbackImpl(HotFixManager manager, PatchConfigInfo patchConfig, boolean needRestart)
    {
        this.manager = manager;
        this.patchConfig = patchConfig;
        this.needRestart = needRestart;
    }

    @Override
    public void onDownloaded(String patchFilePath)
    {
        // needRestart is the rollBack flag from handlePatchConfig. A restart is wanted only when a
        // rollback actually happened and the config also set needRestart4RollBack.
        manager.handleDownloadedPatch(patchFilePath, patchConfig.validPatching, needRestart && patchConfig.needRestart4RollBack);
    }

    @Override
    public void onDownloadFailure()
    {
        // A failed download does not stop the rollback from taking effect. The app restarts with
        // the invalid-patch toast if the rollback requires it, and otherwise nothing happens.
        manager.showToastAndRestart(needRestart && patchConfig.needRestart4RollBack, manager.context.getString(R.string.invalid_patch_toast), "need restart for invalid patch, restart");
    }
}
