/*
 * Runnable that hands a downloaded and verified patch to HotFixManager.applyPatch, so the manager
 * can post that call to the main thread's Handler.
 */
package com.jalsania.bumpstobabes.patch;

import com.jalsania.bumpstobabes.entity.PatchInfo;

class ApplyPatchTask implements Runnable
{
    final HotFixManager manager;
    final PatchInfo patchInfo;
    final PatchPackage patchPackage;
    final boolean restart;

    ApplyPatchTask(HotFixManager manager, PatchInfo patchInfo, PatchPackage patchPackage, boolean restart)
    {
        this.manager = manager;
        this.patchInfo = patchInfo;
        this.patchPackage = patchPackage;
        this.restart = restart;
    }

    @Override
    public void run()
    {
        // The restart flag says whether a rollback already happened and the config asks for a
        // restart afterwards.
        this.manager.applyPatch(this.patchInfo, this.patchPackage, this.restart);
    }
}
