/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the launcher screens: operations by alias name (start pages, tab icons), the
 * wiki red point, and the images those name (solid PNGs, one colour per image name); and the
 * rule of which operating contents run, which the home floors and search groups follow too.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class OperatingApi {

    /** The size suffix BumpsImageLoader.resizeUrl appends, e.g. "start-1.png!720.jpg". */
    private static final Pattern SIZE_SUFFIX = Pattern.compile("!(\\d+)\\.\\w+$");
    private static final int DEFAULT_SIZE = 240;
    private static final int MAX_SIZE = 1440;

    private final ShopState state;

    OperatingApi(ShopState state) {
        this.state = state;
    }

    /**
     * OperatingBean {"opers": [...]}: the operations named in aliasNames (comma separated), in
     * that order, each with the contents running now (beginTime <= now < endTime), weightiest
     * ("power") first. An operation with none running is left out: the app reads the first
     * content of each one it gets.
     */
    Reply operations(HttpRequest request) {
        JSONArray opers = new JSONArray();
        for (String alias : request.param("aliasNames", "").split(",")) {
            JSONObject operation = operation(alias.trim());
            if (operation == null) {
                continue;
            }
            JSONArray running = running(state, operation.getJSONArray("contents"));
            if (!running.isEmpty()) {
                JSONObject copy = (JSONObject) operation.clone();
                copy.put("contents", running);
                opers.add(copy);
            }
        }
        return Reply.ok(new JSONObject().fluentPut("opers", opers));
    }

    /**
     * Copies of the operating contents running now (beginTime <= now < endTime), weightiest
     * ("power") first, their images on this server.
     */
    static JSONArray running(ShopState state, JSONArray contents) {
        long now = state.now();
        JSONArray running = new JSONArray();
        for (JSONObject content : Catalog.objects(contents)) {
            if (content.getLongValue("beginTime") <= now && now < content.getLongValue("endTime")) {
                JSONObject copy = (JSONObject) content.clone();
                copy.put("img", state.absoluteUrl(content.getString("img")));
                running.add(copy);
            }
        }
        running.sort(Comparator.comparingInt(content -> -((JSONObject) content).getIntValue("power")));
        return running;
    }

    private JSONObject operation(String alias) {
        for (int i = 0; i < state.operations.size(); i++) {
            if (alias.equals(state.operations.getJSONObject(i).getString("aliasName"))) {
                return state.operations.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * WikiAccessBean: whether a knowledge article (KnowledgeState) came out after the app's last
     * visit (newsetAccessTime).
     */
    Reply wikiNews(HttpRequest request) {
        long lastVisit = request.longParam("newsetAccessTime", 0);
        boolean news = false;
        for (JSONObject article : state.knowledge.articles) {
            long published = article.getLongValue("publishTime");
            news |= published > lastVisit && published <= state.now();
        }
        return Reply.ok(new JSONObject().fluentPut("isNewPulishContent", news));
    }

    /** A square PNG, as wide as the "!size" suffix asks, in a colour made from the image name. */
    Reply image(HttpRequest request) {
        String name = request.pathVar("name");
        Matcher suffix = SIZE_SUFFIX.matcher(name);
        boolean sized = suffix.find();
        int size = sized ? Math.min(Integer.parseInt(suffix.group(1)), MAX_SIZE) : DEFAULT_SIZE;
        String base = sized ? name.substring(0, suffix.start()) : name;
        return Reply.bytes("image/png", solidPng(Math.max(size, 1), base.hashCode() & 0xffffff));
    }

    static byte[] solidPng(int size, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + size * 3];
                for (int x = 0; x < size; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < size; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream fields = new DataOutputStream(header);
            fields.writeInt(size);
            fields.writeInt(size);
            fields.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
