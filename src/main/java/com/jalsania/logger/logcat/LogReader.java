package com.jalsania.logger.logcat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads logcat text line by line until the stream ends, on the thread that runs it, and hands
 * each entry to its listener.
 */
public class LogReader implements Runnable {
    public interface LogListener {
        void onLogItemRead(LogItem logItem);
    }

    private final InputStream input;
    private final LogTextFactory factory;
    private final LogListener listener;

    public LogReader(InputStream input, LogTextFactory factory, LogListener listener) {
        this.input = input;
        this.factory = factory;
        this.listener = listener;
    }

    @Override
    public void run() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                LogItem item = factory.createItem(line);
                if (item != null) {
                    listener.onLogItemRead(item);
                }
            }
        } catch (IOException e) {
            // Also how reading ends when LogHandler.stop destroys the logcat process.
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
