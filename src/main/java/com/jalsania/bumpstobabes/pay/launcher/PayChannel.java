/*
 * Entry point each payment method implements to start paying one order from an activity.
 */
package com.jalsania.bumpstobabes.pay.launcher;

import android.app.Activity;

import java.util.Map;

public interface PayChannel {

    void pay(Activity activity, String payType, String url, Map<String, String> orderInfo);

}
