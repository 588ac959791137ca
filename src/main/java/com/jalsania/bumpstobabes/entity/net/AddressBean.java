/*
 * Network response that carries the user's addresses in addressInfoArray.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Address;

import java.util.List;

public class AddressBean extends NetBean {

    public List<Address> addressInfoArray;
}
