/*
 * Reads one text asset of the application as UTF-8 into a single string.
 */
package com.jalsania.bumpstobabes.utils;

import com.jalsania.bumpstobabes.application.BumpsApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetTextReader {
    public static String readAssetFile(String fileName) {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String logs = null;
        try {
            inputStream = BumpsApplication.getInstance().getAssets().open(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            // readLine drops line terminators and none are added back, so a file with the lines
            // "a" and "b" comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            logs = stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the reader and then the stream; an error here is only printed, and the text
            // already read is still returned.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logs;
    }
}
