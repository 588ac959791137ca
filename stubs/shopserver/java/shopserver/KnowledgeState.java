/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The knowledge pages' store, seeded from shopserver/knowledge.json: authors (doctors have
 * authorType 2), zhuanlan columns, wiki articles, parenting dictionary entries, the wiki comments
 * (added and deleted by the requests) and the invitation codes the invitation page takes.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class KnowledgeState {

    static final String DATA_FILE = "shopserver/knowledge.json";

    final List<JSONObject> authors = new ArrayList<>();
    final List<JSONObject> zhuanlans = new ArrayList<>();
    final List<JSONObject> articles = new ArrayList<>();
    final List<JSONObject> parenting = new ArrayList<>();
    final List<JSONObject> comments = new ArrayList<>();
    final List<String> invitationCodes = new ArrayList<>();
    private long nextCommentId;

    /** The store as the data file seeds it. */
    static KnowledgeState load() {
        try {
            return new KnowledgeState();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private KnowledgeState() throws IOException {
        JSONObject data;
        try (InputStream in = KnowledgeState.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the class path");
            }
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        addAll(authors, data.getJSONArray("authors"));
        addAll(zhuanlans, data.getJSONArray("zhuanlans"));
        addAll(articles, data.getJSONArray("articles"));
        addAll(parenting, data.getJSONArray("parenting"));
        addAll(comments, data.getJSONArray("comments"));
        invitationCodes.addAll(data.getJSONArray("invitationCodes").toJavaList(String.class));
        for (JSONObject comment : comments) {
            nextCommentId = Math.max(nextCommentId, comment.getLongValue("id"));
        }
        // newest first, as the feeds list them
        articles.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("publishTime")).reversed());
    }

    private static void addAll(List<JSONObject> to, JSONArray from) {
        for (int i = 0; i < from.size(); i++) {
            to.add(from.getJSONObject(i));
        }
    }

    static JSONObject byId(List<JSONObject> list, long id) {
        for (JSONObject entry : list) {
            if (entry.getLongValue("id") == id) {
                return entry;
            }
        }
        return null;
    }

    static List<JSONObject> filter(List<JSONObject> list, Predicate<JSONObject> keep) {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject entry : list) {
            if (keep.test(entry)) {
                kept.add(entry);
            }
        }
        return kept;
    }

    long newCommentId() {
        return ++nextCommentId;
    }
}
