/*
 * Network response with promotional entry groups.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.OperatingGroup;

import java.util.List;

public class OperatingGroupBean extends NetBean{

    public List<OperatingGroup> operGroups;
}
