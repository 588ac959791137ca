package com.jalsania.android.networking;

/**
 * Base of the entities the server's "data" is parsed into (fastjson, public fields).
 */
public class NetBean {

    /**
     * Whether the parsed data can be shown. Entities that fix up or check their fields after
     * parsing override this and end with super.isValid(); the base has nothing to check.
     */
    public boolean isValid() {
        return true;
    }
}
