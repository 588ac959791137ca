/*
 * Bridges PatchFetcher's match result to HotFixManager.handlePatchConfig.
 */
package com.jalsania.bumpstobabes.patch;

import com.jalsania.bumpstobabes.entity.PatchConfigInfo;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;

class PatchConfigListener implements PatchFetcher.MatchCallback
{
    final HotFixManager manager;

    PatchConfigListener(HotFixManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onPatchConfig(PatchConfigInfo patchConfig)
    {
        manager.handlePatchConfig(patchConfig);
    }

    /**
     * A failed config request is dropped. No rollback or restart happens until a later resume
     * event fetches again.
     */
    @Override
    public void onConfigFailure(Code code)
    {
    }
}
