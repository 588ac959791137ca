/*
 * Network response with express companies. The JSON key is expressCompanys, mapped onto the field
 * expressCompanies.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.ExpressCompany;

import java.util.List;

public class ExpressCompanyListBean extends NetBean {

    @JSONField(name = "expressCompanys")
    public List<ExpressCompany> expressCompanies;

}
