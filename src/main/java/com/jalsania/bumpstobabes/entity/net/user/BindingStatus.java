package com.jalsania.bumpstobabes.entity.net.user;

/**
 * Whether the account is bound to one third-party platform (thirdPartyPlat: 1 WeChat, 2 QQ,
 * 3 Weibo), as AuthorizationView.updateBindingStatus shows it.
 */
public class BindingStatus {

    public int thirdPartyPlat;
    public boolean binding;
}
