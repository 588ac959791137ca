/*
 * Network response carrying a single long time value from the server.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

public class ServerTimeBean extends NetBean {
    public long time;
}
