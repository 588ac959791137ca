/*
 * Holds a pay unit's float cost figures, such as the sum, discount, selling price total and tax
 * fee, plus the wholeExepmptPost amount and its support flag.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

public class PayUnitCostInfo {
    
    public float sumCost;
    
    public float productDiscount;
    
    public float productSellingPriceAmount;
    
    public float productTaxFeeYuan;
    
    public float wholeExepmptPostMoney;
    
    public boolean supportWholeExepmptPost;
    
}
