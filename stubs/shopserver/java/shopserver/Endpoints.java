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
        KnowledgeApi knowledge = new KnowledgeApi(state);
        WebPageApi pages = new WebPageApi(state);
        CheckoutState checkout = new CheckoutState(state);
        AddressApi address = new AddressApi(checkout);
        RealNameApi realName = new RealNameApi(checkout);
        CouponApi coupon = new CouponApi(checkout);
        SettlementApi settlement = new SettlementApi(checkout, address, coupon);
        coupon.settlement = settlement;
        PayApi pay = new PayApi(checkout);
        // bonus points: the exchange gives the checkout's coupons
        BonusApi bonus = new BonusApi(state, checkout);
        UpdateApi update = new UpdateApi(state);
        HistoryApi history = new HistoryApi(state);
        CollectionApi collection = new CollectionApi(state);
        CartApi cart = new CartApi(state);
        DetailApi detail = new DetailApi(state, history);
        BrandApi brand = new BrandApi(state);
        CoudanApi coudan = new CoudanApi(state);
        // orders: after-sales state shared by the order, return and evaluation endpoints
        AfterSales afterSales = new AfterSales(state);
        OrderApi orders = new OrderApi(state, afterSales);
        ReturnApi returns = new ReturnApi(state, afterSales);
        CommentApi comments = new CommentApi(state, afterSales);
        // the user's counters: its orders, evaluations and coupons
        UserApi user = new UserApi(state, coupon, afterSales);
        SearchApi search = new SearchApi(state);
        CouponItemsApi couponItems = new CouponItemsApi(checkout, search);
        CollectBrandApi collectBrands = new CollectBrandApi(state);
        HomeApi home = new HomeApi(state);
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
                // browse history (BrowseHistoryRepository, BrowseHistoryEditPresenter)
                .login("/a/item_history.json", history::history)
                .open("/a/item_history/assem.json", history::assemble)
                .login("/a/item_history/merge.json", history::merge)
                .login("/a/item_history/delete.json", history::delete)
                // my collection (CollectionPresenter, EditModePresenter)
                .login("/a/item_collection/list.json", collection::list)
                .login("/a/user/wishlist/-1/delitems.json", collection::deleteItems)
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
                // knowledge, wiki, parenting dictionary, comments, doctors (KnowledgePresenter, AllWikiPresenter,
                // ZhuanlanPresenter, ParentDictPresenter, CommentPresenter, DoctorListPresenter, DoctorPresenter)
                .open("/a/wiki/list.json", knowledge::wikiList)
                .open("/a/article/listAll.json", knowledge::allArticles)
                .open("/a/zhuanlan/{zhuanlanId}.json", knowledge::zhuanlan)
                .open("/a/parenting.json", knowledge::parenting)
                .open("/a/wiki_comment.json", knowledge::comments)
                .login("/a/wiki_comment/{commentId}/del.json", knowledge::deleteComment)
                .open("/a/authorInfo/list.json", knowledge::authors)
                .open("/a/authorInfo/{authorId}.json", knowledge::authorInfo)
                .open("/a/wiki/query_by_author.json", knowledge::articlesByAuthor)
                // web pages (WebActivity, DoctorArticleActivity, ParentDictDetailActivity, InputInvitationCodeActivity)
                .open("/web/knowledge.html", pages::knowledge)
                .open("/web/wiki/{id}.html", pages::wiki)
                .open("/web/parenting/{id}.html", pages::parenting)
                .open("/web/invitation.html", pages::invitation)
                .open("/web/shake.html", pages::shake)
                // cart (CartController, CartManager): the session's cart, or a guest's by uuid
                .login("/a/cart.json", cart::cart)
                .open("/a/cart/assem.json", cart::assemble)
                .login("/a/cart/upd.json", cart::update)
                .open("/a/cart/modify.json", cart::modify)
                .open("/a/cart/add.json", cart::add)
                .open("/a/cart/addlist.json", cart::addList)
                .login("/a/cart/merge.json", cart::merge)
                .open("/a/guess_like/cart.json", cart::guessLike)
                .open("/a/guess_like/empty_cart.json", cart::guessLikeEmpty)
                .open("/a/guess_like/item_detail.json", cart::guessLikeItem)
                .open("/a/item_recommend.json", cart::guessLikeEmpty)
                // item detail, combination buy, pick X of N (ItemDetailPresenter, CombinationBuyPresenter, XSelectNPresenter)
                .open("/a/item/discount.json", detail::discount)
                .open("/a/item/{itemId}.json", detail::item)
                .open("/web/item/{itemId}.html", detail::detailPage)
                .open("/exempt_post_note.json", detail::postageNote)
                .login("/a/item_collection/collected.json", detail::collected)
                .login("/a/user/wishlist/-1/additem.json", detail::collect)
                .login("/a/user/wishlist/-1/delitem.json", detail::uncollect)
                .login("/a/sku_subscription.json", detail::subscribe)
                .open("/a/comment/itemdetail_comment_head.json", detail::evaluationHead)
                .open("/a/comment/itemdetail_comment_list.json", detail::evaluationList)
                .open("/a/suit/query_by_itemid.json", detail::suits)
                .open("/a/optional_discount.json", detail::optionalDiscounts)
                // brands (AllBrandPresenter, BrandDetailPresenter, BrandCollectPresenter)
                .open("/a/brand/all_brand.json", brand::allBrands)
                .open("/a/brand/search.json", brand::search)
                .open("/a/brand/recommend_brand.json", brand::recommend)
                .login("/a/brand/iscollect.json", brand::isCollected)
                .login("/a/brand/collect.json", brand::collect)
                .login("/a/brand/cancel_collect.json", brand::cancelCollect)
                // the collected brands page, hot brands when it is empty (CollectBrandPresenter); before
                // {brandId}, which would match them
                .login("/a/brand/list.json", collectBrands::list)
                .login("/a/brand/hot_brand.json", collectBrands::hot)
                .open("/a/brand/{brandId}.json", brand::detail)
                // coudan pages (CoudanPresenter); the head's path before {reductionId}, which would match it
                .login("/a/coudan/optional_discount_head.json", coudan::optionalHead)
                .open("/a/coudan/optional_discount/{optionalDiscountId}.json", coudan::optional)
                .open("/a/coudan/same_warehouse/{warehouseCode}.json", coudan::sameWarehouse)
                .open("/a/coudan/{reductionId}.json", coudan::reduction)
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
                .open("/web/agreement.html", user::page)
                .open("/web/about.html", user::page)
                .login("/upload/avatar", user::uploadAvatar)
                .open("/upload/avatar/{name}", user::avatar)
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
                .login("/a/order/{orderId}/share.json", pay::share)
                .login("/a/buy_again/pay_result.json", pay::buyAgain)
                // bonus points: balance, sign-in calendar and sign, log, points mall and exchange, reminder,
                // the page's texts and rule pages (BonusPointPresenter, BonusDescriptionPopup, BonusRulePopup)
                .login("/a/score/score_user.json", bonus::balance)
                .login("/a/sign.json", bonus::sign)
                .login("/a/sign/gain_score.json", bonus::gainScore)
                .login("/a/score/score_log.json", bonus::pointLog)
                .login("/a/score_market/coupon_score_goods.json", bonus::mall)
                .login("/a/score_market/exchange_coupon.json", bonus::exchange)
                .login("/a/sign_remind.json", bonus::remind)
                .open("/a/doc_manage.json", bonus::docs)
                .open("/web/mw/app/score/{page}.html", bonus::page)
                // the items a coupon is good for (items.coupon.CouponPresenter)
                .login("/a/user/coupon/search/{couponId}.json", couponItems::items)
                // orders: list, detail, cancel, tracking (OrderListLoader, OrderDetailLoader, CancelOrderPresenter,
                // OrderTrackingPresenter)
                .login("/a/order/list.json", orders::list)
                .login("/a/order/{orderId}/cancel.json", orders::cancel)
                .login("/a/order/{orderId}/track.json", orders::track)
                .login("/a/order/{orderId}.json", orders::detail)
                // orders: returns and refunds (returngoods apply, edit, goods, money)
                .login("/a/return_goods/order_list.json", returns::orders)
                .login("/a/return_goods.json", returns::apply)
                .login("/a/return_goods/return_goods_list.json", returns::records)
                .login("/a/return_goods/cancel.json", returns::cancel)
                .login("/a/return_goods/express_company_list.json", returns::expressCompanies)
                .login("/a/return_goods/express.json", returns::express)
                .login("/a/refund/refund_list/v2.json", returns::refunds)
                // orders: evaluations and their pictures (evaluationcenter, evaluate, user.evaluation)
                .login("/a/comment/order_comment.json", comments::orderComments)
                .login("/a/comment.json", comments::send)
                .login("/a/comment/my_comment.json", comments::mine)
                .login("/a/comment/sku_comment.json", comments::ofSku)
                .login("/upload/commentPic", comments::upload)
                .login("/upload/returnGoodsPic", comments::upload)
                .open("/upload/pic/{name}", comments::picture)
                // category tab, filter (sift) screen, search and QR scan (CategoryPresenter, SearchPresenter,
                // SearchResultPresenter, SearchAutoCompletePresenter, FilterPresenter, QrScanModel)
                .open("/a/category/first.json", search::firstCategories)
                .open("/a/category/{categoryId}.json", search::subCategories)
                .open("/a/search/v2.json", search::search)
                .open("/a/search/sub_channel.json", search::subChannel)
                .open("/a/search/autocomplete.json", search::autocomplete)
                .open("/a/st/filters/{stId}.json", search::topicFilters)
                .open("/scan.json", search::scan)
                // home tab, topics and item lists (HomeDataManager, SubChannelPresenter, SpecialMallPresenter, HotItemsPresenter, RecommendItemsPresenter)
                // the floors of the home blocks; other blocks (search, category) are the search area's
                .open("/a/oper_group.json", request -> home.hasBlock(request) ? home.operatingGroups(request) : search.operatingGroups(request))
                .open("/a/recommend/item.json", home::recommendItems)
                .open("/a/hot_items.json", home::hotItems)
                .open("/a/daily_recommend.json", home::dailyRecommend)
                .open("/a/st/{stId}.json", home::topic)
                .open("/a/st/list/{stId}.json", home::topicItems);
    }
}
