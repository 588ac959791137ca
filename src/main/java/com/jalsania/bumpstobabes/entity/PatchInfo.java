/*
 * Plain data holder with a download URL, a toast string, a version number and a flag.
 */
package com.jalsania.bumpstobabes.entity;

public class PatchInfo {

    public boolean isWorkImmediately;

    public String downloadUrl;

    public String toast;

    public int patchingVersion;

}
