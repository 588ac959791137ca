/*
 * Plain holder for a bound user's userName, headImg and weixinId.
 */
package com.jalsania.bumpstobabes.entity;

public class BindingUserInfo {
    public String userName;
    public String headImg;
    public String weixinId;
}
