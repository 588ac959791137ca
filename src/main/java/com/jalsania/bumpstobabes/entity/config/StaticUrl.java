/*
 * Holds the default page addresses for the user agreement, the about page, the order-sharing gift
 * page and the invite-friends page.
 */
package com.jalsania.bumpstobabes.entity.config;

public class StaticUrl {

    public String agreement = "http://www.babyshop.example/web/mw/agree/wap.html";

    public String aboutUs = "http://www.babyshop.example/mission?plat=app";

    public String shareOrderGift = "http://www.babyshop.example/web/mw/act/2015122402/index.html";

    public String inviteFriends = "http://www.babyshop.example/web/mw/act/2015122403/index.html";
}
