/*
 * Network response carrying the user's list of real-name records.
 */
package com.jalsania.bumpstobabes.entity.net.realname;

import com.jalsania.android.networking.NetBean;

import java.util.ArrayList;

public class RealNameBean extends NetBean {
    public ArrayList<RealName> realnameInfoArray;
}
