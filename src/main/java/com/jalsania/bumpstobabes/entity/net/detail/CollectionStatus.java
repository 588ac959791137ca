/*
 * Carries a single collected flag from a network response, as a NetBean.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import com.jalsania.android.networking.NetBean;

public class CollectionStatus extends NetBean{
	public boolean collected;
}
