/*
 * Holds a single switch for hot fixes, which is off by default.
 */
package com.jalsania.bumpstobabes.entity.config;

public class HotFixConfig {

    public boolean isOpen = false;
}
