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
                // registration, passwords, third-party sign-in and binding, feedback and messages
                // (RegisterManager, SmsCaptchaApi, PasswordManager, ModifyPasswordPresenter, LoginManager,
                // AccountBindingApi, FeedbackPresenter, MessageListFragment)
                .open("/a/account/login_by_3_party.json", user::loginByThirdParty)
                .open("/a/account/{phoneNo}/register_verify.json", user::registerVerify)
                .open("/a/account/{phoneNo}/not_register_verify.json", user::notRegisterVerify)
                .open("/a/account/{phoneNo}/send_sm_captcha.json", user::sendSmsCaptcha)
                .open("/a/account/{phoneNo}/verify_sm_captcha.json", user::verifySmsCaptcha)
                .open("/a/account/invitation_code_verify.json", user::verifyInvitationCode)
                .open("/a/account/register.json", user::register)
                .open("/a/account/{phoneNo}/change_pwd.json", user::resetPassword)
                .login("/a/account/change_pwd_by_old_pwd.json", user::changePassword)
                .login("/a/user/feedback.json", user::feedback)
                .login("/a/message/list.json", user::messages)
                .open("/a/account/{phoneNo}/bind_verify.json", user::bindVerify)
                .open("/a/account/bind_phone.json", user::bindPhone)
                .login("/a/account/bind_3_party.json", user::bindThirdParty)
                .open("/a/account/weixin_auth.json", user::wechatAuth)
                // cart (CartController, CartManager): the session's cart, or a guest's by uuid
                .login("/a/cart.json", cart::cart)
                .open("/a/cart/assem.json", cart::assemble)
                .login("/a/cart/upd.json", cart::update)
                .open("/a/cart/modify.json", cart::modify)
                .open("/a/cart/add.json", cart::add)
                .open("/a/cart/addlist.json", cart::addList)
                .login("/a/cart/merge.json", cart::merge);
    }
}
