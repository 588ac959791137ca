/*
 * Declines every URI without acting on it: process always returns false.
 */
package com.jalsania.bumpstobabes.router;

import android.content.Context;
import android.net.Uri;

public class DialogRouterProcessor implements RouterProcessor {
    @Override
    public boolean process(Context context, Uri uri, int flags) {
        return false;
    }
}
