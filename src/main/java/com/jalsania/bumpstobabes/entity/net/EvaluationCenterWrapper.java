/*
 * Holds the evaluation center's SKU data as a plain array.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;

public class EvaluationCenterWrapper {

    public EvaluateItemSkuInfo[] skuInfos;
}
