/*
 * Network response whose only content is the action string field.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

public class QRAction extends NetBean {
    public String action;
}
