/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The small HTML pages the app's web screens open (the knowledge tab's page, a wiki article, a
 * parenting-dictionary entry, the invitation-code form, a shake game), made from KnowledgeState.
 * Their links use the app's bumps:// scheme; their calls to the app are bbweb://<method>/<path>
 * links (web.bbweb.ProtocolRouter), and the app answers by calling the named JS function.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class WebPageApi {

    private final ShopState state;
    private final KnowledgeState store;

    WebPageApi(ShopState state) {
        this.state = state;
        this.store = state.knowledge;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String encode(String text) {
        return URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8);
    }

    /** A page with its title, body and script; the script runs the app calls once loaded. */
    private static Reply html(String title, String body, String script) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                + "<title>" + escape(title) + "</title></head><body>" + body
                + "<script>function app(call){location.href=call;}\n" + script + "</script></body></html>";
        return Reply.bytes("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private List<JSONObject> published() {
        long now = state.now();
        return KnowledgeState.filter(store.articles, a -> a.getLongValue("publishTime") <= now);
    }

    /** The knowledge tab as a web page: the newest articles and the ways into the native pages. */
    Reply knowledge(HttpRequest request) {
        StringBuilder body = new StringBuilder("<h1>Parents' wiki</h1><ul>");
        List<JSONObject> articles = published();
        for (int i = 0; i < Math.min(5, articles.size()); i++) {
            JSONObject article = articles.get(i);
            body.append("<li><a href=\"bumps://wikiDetail?wikiId=").append(article.getLongValue("id")).append("\">")
                    .append(escape(article.getString("title"))).append("</a></li>");
        }
        body.append("</ul><p><a href=\"bumps://allWiki\">All articles</a> · <a href=\"bumps://parentDict\">")
                .append("Parenting dictionary</a> · <a href=\"bumps://doctorList\">Our doctors</a></p><ul>");
        for (JSONObject zhuanlan : store.zhuanlans) {
            body.append("<li><a href=\"bumps://zhuanlan?id=").append(zhuanlan.getLongValue("id")).append("\">")
                    .append(escape(zhuanlan.getString("name"))).append("</a></li>");
        }
        body.append("</ul>");
        return html("Parents' wiki", body.toString(),
                "var page={onLaunch:function(info){page.launch=info;}};app('bbweb://get/appInfo?cb=page.onLaunch');");
    }

    /** One article, its comments, and the comment editor the page asks the app to show. */
    Reply wiki(HttpRequest request) {
        JSONObject article = KnowledgeState.byId(published(), Long.parseLong(request.pathVar("id")));
        if (article == null) {
            return html("Not found", "<p>This article is not there.</p>", "");
        }
        long id = article.getLongValue("id");
        JSONObject author = KnowledgeState.byId(store.authors, article.getLongValue("authorId"));
        StringBuilder body = new StringBuilder("<h1>").append(escape(article.getString("title"))).append("</h1>");
        if (author != null) {
            body.append("<p><a href=\"bumps://doctor?doctorId=").append(author.getLongValue("id")).append("\">")
                    .append(escape(author.getString("authorCnName"))).append("</a></p>");
        }
        if (article.containsKey("zhuanlanId")) {
            body.append("<p><a href=\"bumps://zhuanlan?id=").append(article.getLongValue("zhuanlanId"))
                    .append("\">More in this column</a></p>");
        }
        body.append(article.getString("content")).append("<h2>Comments</h2><ul id=\"comments\">");
        for (JSONObject comment : KnowledgeState.filter(store.comments,
                c -> c.getIntValue("wikiType") == KnowledgeApi.WIKI_TYPE_ARTICLE && c.getLongValue("wikiContentId") == id)) {
            body.append("<li>").append(escape(comment.getString("comment"))).append(" <a href=\"bbweb://call/comment/delete?cb=page.onDeleted&id=")
                    .append(comment.getLongValue("id")).append("\">Delete</a></li>");
        }
        body.append("</ul><p><a href=\"bumps://wikiComment?type=2&id=").append(id).append("\">All comments</a></p>");
        String share = "bbweb://set/share?title=" + encode(article.getString("title")) + "&desc="
                + encode(article.getString("abstractText")) + "&url=" + encode(state.baseUrl + request.path)
                + "&imgUrl=" + encode(state.absoluteUrl(article.getString("cover")));
        String script = "var page={onDeleted:function(){location.reload();}};\n"
                + "function refreshComment(){location.reload();}\n"
                + "function onSendComment(text,replyId){var x=new XMLHttpRequest();x.open('GET','/a/wiki_comment.json?wikiType=2&wikiContentId="
                + id + "&comment='+encodeURIComponent(text)+(replyId?'&replyId='+replyId:''));"
                + "x.onload=function(){app('bbweb://call/comment/editor/clearContent');refreshComment();};x.send();}\n"
                + "app('" + share + "');app('bbweb://call/comment/editor/show?placeHolder=" + encode("Write a comment") + "');";
        return html(article.getString("title"), body.toString(), script);
    }

    /** One parenting-dictionary entry, shareable. */
    Reply parenting(HttpRequest request) {
        JSONObject entry = KnowledgeState.byId(store.parenting, Long.parseLong(request.pathVar("id")));
        if (entry == null) {
            return html("Not found", "<p>This entry is not there.</p>", "");
        }
        String body = "<h1>" + escape(entry.getString("title")) + "</h1>" + entry.getString("content");
        String share = "bbweb://set/share?title=" + encode(entry.getString("title")) + "&desc="
                + encode(entry.getString("abstractText")) + "&url=" + encode(state.baseUrl + request.path)
                + "&imgUrl=" + encode(state.absoluteUrl(entry.getString("cover")));
        return html(entry.getString("title"), body, "app('" + share + "');");
    }

    /**
     * The invitation-code form; posted back (code=...), it says whether the code is one the shop
     * gave out, and on a good code ends the page (back closes it).
     */
    Reply invitation(HttpRequest request) {
        String form = "<form method=\"post\" action=\"/web/invitation.html\"><input name=\"code\"/>"
                + "<button type=\"submit\">Send</button></form>";
        if (!"POST".equals(request.method)) {
            return html("Invitation code", "<h1>Enter your invitation code</h1>" + form, "");
        }
        String code = request.param("code", "").trim().toUpperCase();
        if (store.invitationCodes.contains(code)) {
            return html("Invitation accepted", "<h1>Code " + escape(code) + " accepted</h1>",
                    "app('bbweb://set/pageEnd?isEnd=true');");
        }
        return html("Invitation code", "<h1>Code " + escape(code) + " is not valid</h1>" + form, "");
    }

    /** A shake game: asks the app to listen for a shake and shows each report it gets. */
    Reply shake(HttpRequest request) {
        return html("Shake for a surprise", "<h1>Shake your phone</h1><p id=\"state\"></p>",
                "var game={onShake:function(r){document.getElementById('state').textContent=['listening','closed','shaken','stopped'][r.type];}};"
                        + "app('bbweb://call/openShake?cb=game.onShake');");
    }
}
