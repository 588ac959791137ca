/*
 * Contract for handling a routed URI; the boolean reports whether handling succeeded.
 */
package com.jalsania.bumpstobabes.router;

import android.content.Context;
import android.net.Uri;

public interface RouterProcessor {
    public boolean process(Context context, Uri uri, int flags);
}
