/*
 * Network response with a num count and the list of Baby entries.
 */
package com.jalsania.bumpstobabes.entity.net.baby;

import com.jalsania.android.networking.NetBean;

import java.util.List;

public class BabyListBean extends NetBean {
    public int num;
    public List<Baby> babies;
}
