/*
 * Holds rollback settings, defaulting to false and -1, plus one PatchInfo.
 */
package com.jalsania.bumpstobabes.entity;

public class PatchConfigInfo {

    public boolean needRestart4RollBack = false;

    public int needRollBackPatchVersion = -1;

    public PatchInfo validPatching;


}
