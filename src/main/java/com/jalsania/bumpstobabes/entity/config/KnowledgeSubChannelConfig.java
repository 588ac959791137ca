/*
 * Builds the knowledge section's sub-channel list. It takes the list from the shared config under
 * wikiSubChannel, or builds four built-in channels when that list is absent or empty. Each
 * built-in channel pairs a block id, a module code and a title from a string resource, all at the
 * same index.
 */
package com.jalsania.bumpstobabes.entity.config;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSubChannelConfig {

    /**
     * Parallel arrays: index i of each array describes one channel, so block 2 goes with code "5"
     * and block 6 goes with code "8". Keep both arrays the same length and in the same order.
     */
    private static final int[] SUB_CHANNEL_BLOCK_IDS = {2, 3, 5, 6};
    private static final String[] SUB_CHANNEL_MODULE_CODE_IDS = {"5", "6", "7", "8"};

    public static List<SubChannel> obtainSubChannels() {
        List<SubChannel> subChannelList = ConfigManager.getInstance().getList("wikiSubChannel", SubChannel.class);
        // A null or empty config list both fall back to the defaults, and a new list is built on
        // every call.
        if (subChannelList == null || subChannelList.isEmpty()) {
            subChannelList = new ArrayList<>();
            // The resource array needs at least as many entries as SUB_CHANNEL_BLOCK_IDS; if it
            // has fewer, the loop throws ArrayIndexOutOfBoundsException.
            String[] stringArray = BumpsApplication.getInstance().getResources().getStringArray(R.array.wrap_knowledge_titles);
            for (int i = 0; i < SUB_CHANNEL_BLOCK_IDS.length; i++) {
                SubChannel subChannel = new SubChannel();
                subChannel.blockId = SUB_CHANNEL_BLOCK_IDS[i];
                // The titles come from the app's resources, already in the user's language.
                subChannel.title = stringArray[i];
                subChannel.titleEn = stringArray[i];
                subChannel.modelCode = SUB_CHANNEL_MODULE_CODE_IDS[i];
                subChannelList.add(subChannel);
            }
        }

        return subChannelList;
    }
}
