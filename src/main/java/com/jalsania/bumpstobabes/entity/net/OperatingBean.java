/*
 * Network response with promotional entries. The JSON key opers is mapped onto operatings.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Operating;

import java.util.ArrayList;

public class OperatingBean extends NetBean {

    @JSONField(name = "opers")
    public ArrayList<Operating> operatings;
}
