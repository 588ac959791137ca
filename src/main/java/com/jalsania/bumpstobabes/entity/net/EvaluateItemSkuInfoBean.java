/*
 * Network response that carries the SKU data of items waiting for evaluation.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;

import java.util.List;

public class EvaluateItemSkuInfoBean extends NetBean {
    
    public List<EvaluateItemSkuInfo> skuInfos;
}
