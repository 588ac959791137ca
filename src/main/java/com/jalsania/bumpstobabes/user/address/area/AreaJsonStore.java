/*
 * Reads, writes and downloads the area JSON, keeping one copy named area.json in the app's files
 * directory as a cache over the copy bundled in assets. load prefers the cache and falls back to
 * the asset. fetchRemote starts an HTTP GET whose callback hands the body to writeCache, so a
 * download only shows up in later load calls. Errors are printed and swallowed rather than thrown,
 * so callers see null or an empty string instead.
 */
package com.jalsania.bumpstobabes.user.address.area;

import android.text.TextUtils;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class AreaJsonStore {

    /**
     * An empty cache (missing file or no lines read) sends the call to the bundled asset; the
     * result is null only if the asset read also fails.
     */
    public String load() {
        String json = readCache();
        if (TextUtils.isEmpty(json)) {
            json = readAsset();
        }
        return json;
    }

    public String readAsset() {
        String json = null;
        InputStream is = null;
        try {
            is = BumpsApplication.getInstance().getAssets().open("area.json");
            // Copies the stream in 1024-byte chunks until read returns -1, then decodes all bytes
            // as UTF-8 at once, so multi-byte characters split across chunks stay intact.
            byte[] buffer = new byte[1024];
            int len = is.read(buffer);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (len != -1) {
                out.write(buffer, 0, len);
                len = is.read(buffer);
            }
            json = out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Returns an empty string, never null, when the file is missing or unreadable.
     */
    public String readCache() {
        StringBuilder content = new StringBuilder();
        File jsonFile = new File(BumpsApplication.getInstance().getFilesDir(), "area.json");
        if (jsonFile.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(jsonFile)));
                String line = reader.readLine();
                // Reading stops at end of file or at the first empty line, and each kept line gets
                // a newline appended.
                while (!TextUtils.isEmpty(line)) {
                    content.append(line + "\n");
                    line = reader.readLine();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return content.toString();
    }

    public void writeCache(String json) {
        if (!TextUtils.isEmpty(json)) {
            File jsonFile = new File(BumpsApplication.getInstance().getFilesDir(), "area.json");
            // The old file is removed before the new content is written in its place.
            if (jsonFile.exists()) {
                jsonFile.delete();
            }

            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jsonFile)));
                writer.write(json);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public void fetchRemote(String url) {
        SimpleNetHandler<NetBean> netHandler = new AreaJsonHandler(this);
        netHandler.addCallback(new AreaJsonCallback(this));
        if (TextUtils.isEmpty(url)) {
            // A null or empty url falls back to /conf/area.json on the static domain.
            url = AppDomain.getInstance().getStaticDomain() + "/conf/area.json";
        }
        // The millisecond timestamp query makes each request URL distinct, so an HTTP cache cannot
        // answer with an older copy.
        BTNetService.get(url + "?" + System.currentTimeMillis(), netHandler);
    }


}
