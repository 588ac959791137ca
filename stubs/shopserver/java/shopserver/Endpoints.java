/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The one table of endpoints: each path the app calls (with {x} path variables) and its handler.
 * "open" endpoints answer anyone; "login" ones answer code -7 without a valid session cookie.
 * Each area's issue adds its endpoints here.
 */
package shopserver;

final class Endpoints {

    private Endpoints() {
    }

    static Router table(ShopState state) {
        AppApi app = new AppApi(state);
        OperatingApi operating = new OperatingApi(state);
        UserApi user = new UserApi(state);
        CheckoutState checkout = new CheckoutState(state);
        AddressApi address = new AddressApi(checkout);
        RealNameApi realName = new RealNameApi(checkout);
        CouponApi coupon = new CouponApi(checkout);
        SettlementApi settlement = new SettlementApi(checkout, address, coupon);
        coupon.settlement = settlement;
        PayApi pay = new PayApi(checkout);
        UpdateApi update = new UpdateApi(state);
        CartApi cart = new CartApi(state);
        return new Router(state)
                // start of the app (BumpsApplication, ConfigLoader, UuidManager, ServerTime, HotFixManager, AreaVersionChecker)
                .open("/a/setting.json", app::setting)
                .open("/uuid.json", app::uuid)
                .open("/time.json", app::time)
                .open("/a/patching/match.json", app::patchMatch)
                .open("/conf/area.json", app::area)
                .open("/a/dc.json", app::collect)
                // launcher screens and main tabs (WelcomePresenter, TabManager, UpdateChecker, WikiRedPointManager)
                .open("/a/oper/list.json", operating::operations)
                .open("/a/ver/check.json", app::versionCheck)
                // the update package (UpdateFragment's ChunkDownloader, in byte ranges)
                .open("/download/{name}", update::download)
                .open("/a/wiki/is_new_publish_content.json", operating::wikiNews)
                .open("/img/{name}", operating::image)
                // account and user (LoginManager, UserSession, CouponPresenter, UnreadCountManager, BabyManager)
                .open("/a/account/{phoneNo}/login.json", user::login)
                .open("/a/account/logout.json", user::logout)
                .login("/a/user.json", user::user)
                .login("/a/user/mod.json", user::modify)
                .login("/a/red_point/read.json", user::readRedPoint)
                .login("/a/message/unread_count.json", user::unreadCount)
                .login("/a/user/baby.json", user::babies)
                .login("/a/user/baby/{babyId}/mod.json", user::modifyBaby)
                .login("/a/user/baby/{babyId}/del.json", user::deleteBaby)
                // cart (CartController, CartManager): the session's cart, or a guest's by uuid
                .login("/a/cart.json", cart::cart)
                .open("/a/cart/assem.json", cart::assemble)
                .login("/a/cart/upd.json", cart::update)
                .open("/a/cart/modify.json", cart::modify)
                .open("/a/cart/add.json", cart::add)
                .open("/a/cart/addlist.json", cart::addList)
                .login("/a/cart/merge.json", cart::merge)
                // checkout: addresses (AddressPresenter, manage.AddressPresenter, AddressUpdatePresenter)
                .login("/a/user/address/v2.json", address::addresses)
                .login("/a/user/address/v2/{id}/mod.json", address::modify)
                .login("/a/user/address/v2/{id}/set_default.json", address::setDefault)
                .login("/a/user/address/v2/{id}/del.json", address::delete)
                // checkout: real names and ID photos (manage/edit/selection RealNamePresenter)
                .login("/a/user/realname.json", realName::realNames)
                .login("/a/user/realname/conform_realname.json", realName::conform)
                .login("/a/user/realname/{id}/mod.json", realName::modify)
                .login("/a/user/realname/{id}/del.json", realName::delete)
                .login("/upload/idcard", realName::upload)
                .open("/upload/file/{name}", realName::uploaded)
                // checkout: settlement, order submit, coupons, pay (SettlementPresenter, CouponPresenter, PayPresenter)
                .login("/a/cart/gener_order.json", settlement::generate)
                .login("/a/cart/gener_order2.json", settlement::generate)
                .login("/a/pay/make_order.json", settlement::makeOrder)
                .login("/a/user/coupon/list.json", coupon::list)
                .login("/a/user/coupon/can_use_list.json", coupon::canUse)
                .login("/a/user/coupon/activate.json", coupon::activate)
                .login("/a/pay/pay_platform.json", pay::platforms)
                .login("/a/pay/buy.json", pay::buy)
                .login("/a/pay/pay_result.json", pay::result)
                .login("/a/order/{orderId}/share.json", pay::share);
    }
}
