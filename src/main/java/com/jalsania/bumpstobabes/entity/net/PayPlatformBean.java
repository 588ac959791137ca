/*
 * Network response with the list of payment platforms.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.PayPlatform;

import java.util.List;

public class PayPlatformBean extends NetBean{

    public List<PayPlatform> platform;
}
