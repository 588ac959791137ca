/*
 * Network response with one package-private list of addresses.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Address;

import java.util.List;

public class AddressInfo extends NetBean{

    List<Address> addresses;
}
