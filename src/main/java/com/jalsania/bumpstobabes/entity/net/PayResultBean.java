/*
 * Network response holding only whether a payment succeeded, in isSuccess.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

public class PayResultBean extends NetBean {

    public boolean isSuccess;
}
