/*
 * Holds the extracted script file path and key bytes; either stays null if absent.
 */
package com.jalsania.bumpstobabes.patch;

public class PatchPackage
{
    public String scriptPath;
    public byte[] key;
}
