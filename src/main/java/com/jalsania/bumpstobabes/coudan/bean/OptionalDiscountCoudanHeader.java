package com.jalsania.bumpstobabes.coudan.bean;

import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;

import java.util.List;

/**
 * Head of a pick-N (optional discount) coudan page: the activity's price rules and how many
 * pieces of it the signed-in user has selected in the cart, which the summary compares with the
 * rules.
 */
public class OptionalDiscountCoudanHeader {

    public List<OptionalDiscount2PriceRule> priceRules;

    public int selectCnt;
}
