/*
 * Holds one entry of a points history: the balance, the change in points, two description texts,
 * an insert time and a user id.
 */
package com.jalsania.bumpstobabes.entity.net.bonus;

public class BonusPointLog {
    
    /**
     * 积分
     */
    public int score;
    
    /**
     * 变化的积分
     */
    public int incScore;
    
    /**
     * 积分描述
     */
    public String text;
    
    public String shortText;
    
    public long insertTime;
    
    public long userId;
    
}
