/*
 * Keeps per-version prompt counts in a private shared-preferences file named update_recorder. Each
 * count is keyed by version, sub version and round, and UpdateChecker reads and increments it to
 * limit automatic prompts. The preferences are fetched once when the class loads, so the
 * application instance must exist before the first use.
 */
package com.jalsania.bumpstobabes.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.bumpstobabes.application.BumpsApplication;

/**
 * 更新记录工具
 * 用于记录含版本信息的更新相关记录次数
 *
 */
public class UpdateRecorder {
    /**
     * 更新相关记录缓存
     */
    private static SharedPreferences prefs = BumpsApplication.getInstance().getSharedPreferences("update_recorder",
            Context.MODE_PRIVATE);

    /**
	 * 获取记录次数
	 */
	public static int getRecordedTimes(final int primaryVersion,
									   final int subVersion, final int round) {
		// 获取到key
		String key = buildKey(primaryVersion, subVersion, round);

		// Returns 0 when nothing has been recorded for that key, so a new version starts with no
		// prompts counted.
		return prefs.getInt(key, 0);
	}

    /**
     * 记录次数
     */
    public static void recordTimes(final int primaryVersion,
            final int subVersion, final int round, final int updateTimes) {
        SharedPreferences.Editor editor = prefs.edit();
        // 获取到key
        String key = buildKey(primaryVersion, subVersion, round);
        editor.putInt(key, updateTimes);
        // commit writes synchronously, so the new count is stored before the method returns.
        editor.commit();
    }

    /**
     * 构建键
     */
    private static String buildKey(final int primaryVersion,
            final int subVersion, final int round) {
        // For example, version 12, sub version 3 and round 1 give the key 12_3_1, so a new round
        // starts a fresh count.
        return String.format("%d_%d_%d", primaryVersion, subVersion, round);
    }

}
