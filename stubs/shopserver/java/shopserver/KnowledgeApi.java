/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the knowledge pages (KnowledgePresenter, AllWikiPresenter, ZhuanlanPresenter,
 * ParentDictPresenter, CommentPresenter, DoctorListPresenter, DoctorPresenter), answered from
 * KnowledgeState: pages by offset/limit, newest first; comments added and deleted by their writer.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

final class KnowledgeApi {

    /** WikiEntity.TYPE_ARTICLE: the content is a DoctorArticle. */
    static final int WIKI_TYPE_ARTICLE = 2;
    /** A comment's text is at most this long (the app's editor stops there too). */
    static final int MAX_COMMENT = 200;
    /** BTResultCode of a request the server refuses, shown as a toast. */
    static final int CODE_REFUSED = 1;

    private final ShopState state;
    private final KnowledgeState store;

    KnowledgeApi(ShopState state) {
        this.state = state;
        this.store = state.knowledge;
    }

    /** A CommonPagerBean of the entries from offset (default 0), limit (default 20) of them. */
    static JSONObject page(List<?> all, HttpRequest request) {
        // long arithmetic: the doctor list asks for Integer.MAX_VALUE entries at once
        long offset = Math.max(0, request.longParam("offset", 0));
        long limit = request.longParam("limit", 20);
        limit = limit <= 0 ? 20 : limit;
        JSONArray datas = new JSONArray();
        for (long i = offset; i < Math.min(all.size(), offset + limit); i++) {
            datas.add(all.get((int) i));
        }
        return new JSONObject(true).fluentPut("datas", datas).fluentPut("totalCount", all.size())
                .fluentPut("page", offset / limit + 1).fluentPut("totalPage", (all.size() + limit - 1) / limit)
                .fluentPut("limit", limit).fluentPut("offset", offset);
    }

    /** DoctorArticle: the stored article with its author and zhuanlan, images made absolute. */
    JSONObject article(JSONObject stored) {
        JSONObject article = (JSONObject) stored.clone();
        article.put("cover", state.absoluteUrl(stored.getString("cover")));
        JSONObject author = KnowledgeState.byId(store.authors, stored.getLongValue("authorId"));
        if (author != null) {
            article.put("authorCnName", author.getString("authorCnName"));
            article.put("authorAvatar", state.absoluteUrl(author.getString("authorAvatar")));
        }
        article.put("isPublished", true);
        if (stored.containsKey("zhuanlanId")) {
            article.put("simpleZhuanlan", zhuanlan(KnowledgeState.byId(store.zhuanlans, stored.getLongValue("zhuanlanId"))));
        }
        return article;
    }

    private JSONObject zhuanlan(JSONObject stored) {
        if (stored == null) {
            return null;
        }
        JSONObject zhuanlan = (JSONObject) stored.clone();
        zhuanlan.put("cover", state.absoluteUrl(stored.getString("cover")));
        zhuanlan.put("icon", state.absoluteUrl(stored.getString("icon")));
        return zhuanlan;
    }

    private JSONArray wikiEntities(List<JSONObject> articles) {
        JSONArray wiki = new JSONArray();
        for (JSONObject stored : articles) {
            wiki.add(new JSONObject(true).fluentPut("id", stored.getLongValue("id"))
                    .fluentPut("type", WIKI_TYPE_ARTICLE).fluentPut("content", article(stored)));
        }
        return wiki;
    }

    private List<JSONObject> published() {
        long now = state.now();
        return KnowledgeState.filter(store.articles, a -> a.getLongValue("publishTime") <= now);
    }

    /** CommonPagerBean<WikiEntity>: the wiki feed of the knowledge tab. */
    Reply wikiList(HttpRequest request) {
        return Reply.ok(page(wikiEntities(published()), request));
    }

    /** CommonPagerBean<DoctorArticle>: every published article. */
    Reply allArticles(HttpRequest request) {
        JSONArray articles = new JSONArray();
        for (JSONObject stored : published()) {
            articles.add(article(stored));
        }
        return Reply.ok(page(articles, request));
    }

    /** ZhuanlanWithContent: the column and a page of its articles. */
    Reply zhuanlan(HttpRequest request) {
        long id = Long.parseLong(request.pathVar("zhuanlanId"));
        JSONObject stored = KnowledgeState.byId(store.zhuanlans, id);
        if (stored == null) {
            return Reply.fail(CODE_REFUSED, "No such column");
        }
        List<JSONObject> articles = KnowledgeState.filter(published(), a -> a.getLongValue("zhuanlanId") == id);
        return Reply.ok(new JSONObject(true).fluentPut("zhuanlan", zhuanlan(stored))
                .fluentPut("wikiContents", page(wikiEntities(articles), request)));
    }

    /** CommonPagerBean<ParentDictEntity>: the dictionary, weightiest first. */
    Reply parenting(HttpRequest request) {
        JSONArray entries = new JSONArray();
        store.parenting.stream().sorted(Comparator.comparingInt(e -> -e.getIntValue("weight"))).forEach(stored -> {
            JSONObject entry = (JSONObject) stored.clone();
            entry.put("cover", state.absoluteUrl(stored.getString("cover")));
            // the app finds the picture to zoom by its absolute link in the text
            entry.put("content", stored.getString("content").replace("src=\"/", "src=\"" + state.baseUrl + "/"));
            entry.put("isPublished", true);
            entries.add(entry);
        });
        return Reply.ok(page(entries, request));
    }

    /**
     * Without "comment": CommonPagerBean<CommentEntity> of one article's comments (wikiType,
     * wikiContentId), newest first. With it: adds the signed-in user's comment (replying to
     * replyId when given); a blank or too long text is refused.
     */
    Reply comments(HttpRequest request) {
        int wikiType = (int) request.longParam("wikiType", WIKI_TYPE_ARTICLE);
        long contentId = request.longParam("wikiContentId", -1);
        String text = request.param("comment");
        if (text == null) {
            List<JSONObject> found = KnowledgeState.filter(store.comments,
                    c -> c.getIntValue("wikiType") == wikiType && c.getLongValue("wikiContentId") == contentId);
            found.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("createTime")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject stored : found) {
                list.add(comment(stored, true));
            }
            return Reply.ok(page(list, request));
        }
        Account account = state.sessionAccount(request.cookie(ShopState.SESSION_COOKIE));
        if (account == null) {
            return Reply.fail(Router.CODE_LOGIN_REQUIRED, null);
        }
        if (text.trim().isEmpty() || text.length() > MAX_COMMENT) {
            return Reply.fail(CODE_REFUSED, "Write between 1 and " + MAX_COMMENT + " characters");
        }
        JSONObject stored = new JSONObject(true).fluentPut("id", store.newCommentId()).fluentPut("wikiType", wikiType)
                .fluentPut("wikiContentId", contentId).fluentPut("phone", account.phone)
                .fluentPut("comment", text.trim()).fluentPut("createTime", state.now());
        long replyId = request.longParam("replyId", -1);
        if (KnowledgeState.byId(store.comments, replyId) != null) {
            stored.put("replyId", replyId);
        }
        store.comments.add(stored);
        return Reply.ok(comment(stored, true));
    }

    private JSONObject comment(JSONObject stored, boolean withReply) {
        Account writer = state.account(stored.getString("phone"));
        JSONObject comment = new JSONObject(true).fluentPut("id", stored.getLongValue("id"))
                .fluentPut("wikiType", stored.getIntValue("wikiType"))
                .fluentPut("wikiContentId", stored.getLongValue("wikiContentId"))
                .fluentPut("userId", writer == null ? 0 : writer.id)
                .fluentPut("comment", stored.getString("comment"))
                .fluentPut("createTime", stored.getLongValue("createTime"))
                .fluentPut("userInfo", new JSONObject(true).fluentPut("name", writer == null ? "" : writer.name)
                        .fluentPut("headImg", writer == null ? null : state.absoluteUrl(writer.avatar)));
        JSONObject replied = KnowledgeState.byId(store.comments, stored.getLongValue("replyId"));
        if (withReply && replied != null) {
            comment.put("replyWikiComment", comment(replied, false));
        }
        return comment;
    }

    /** Deletes the signed-in user's own comment; another's is refused. */
    Reply deleteComment(HttpRequest request) {
        JSONObject stored = KnowledgeState.byId(store.comments, Long.parseLong(request.pathVar("commentId")));
        if (stored == null) {
            return Reply.fail(CODE_REFUSED, "The comment is gone");
        }
        if (!request.account.phone.equals(stored.getString("phone"))) {
            return Reply.fail(CODE_REFUSED, "Only its writer can delete a comment");
        }
        store.comments.remove(stored);
        return Reply.ok(null);
    }

    /** DoctorListItemBean of a stored author, with the number of published articles. */
    private JSONObject author(JSONObject stored) {
        JSONObject author = (JSONObject) stored.clone();
        author.put("authorAvatar", state.absoluteUrl(stored.getString("authorAvatar")));
        author.put("authorCover", state.absoluteUrl("/img/author-cover-" + stored.getLongValue("id") + ".png"));
        author.put("articleCount", KnowledgeState.filter(published(),
                a -> a.getLongValue("authorId") == stored.getLongValue("id")).size());
        return author;
    }

    /** CommonPagerBean<DoctorListItemBean>: the authors of authorType, weightiest first. */
    Reply authors(HttpRequest request) {
        long type = request.longParam("authorType", 0);
        JSONArray authors = new JSONArray();
        store.authors.stream().filter(a -> type == 0 || a.getLongValue("authorType") == type)
                .sorted(Comparator.comparingInt(a -> -a.getIntValue("weight")))
                .forEach(a -> authors.add(author(a)));
        return Reply.ok(page(authors, request));
    }

    /** DoctorListItemBean of one author. */
    Reply authorInfo(HttpRequest request) {
        JSONObject stored = KnowledgeState.byId(store.authors, Long.parseLong(request.pathVar("authorId")));
        return stored == null ? Reply.fail(CODE_REFUSED, "No such author") : Reply.ok(author(stored));
    }

    /** CommonPagerBean<WikiEntity>: one author's published articles. */
    Reply articlesByAuthor(HttpRequest request) {
        long authorId = request.longParam("authorId", -1);
        return Reply.ok(page(wikiEntities(KnowledgeState.filter(published(),
                a -> a.getLongValue("authorId") == authorId)), request));
    }
}
