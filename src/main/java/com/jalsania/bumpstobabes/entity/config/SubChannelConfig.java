/*
 * Builds the home screen's sub-channel list. It takes the list from the shared config under
 * subChannel, or builds five built-in channels when that list is null or empty. Each built-in
 * channel takes its block id, module code and resource title from the same index of three arrays.
 */
package com.jalsania.bumpstobabes.entity.config;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class SubChannelConfig {

    /**
     * Parallel arrays, where index i pairs a block with a code: 4 goes with "2", 51 with "9" and
     * 52 with "10". Adding a channel means adding to both arrays at the same index.
     */
    private static final int[] SUB_CHANNEL_BLOCK_IDS = {4, 7, 8, 51, 52};
    private static final String[] SUB_CHANNEL_MODULE_CODE_IDS = {"2", "3", "4", "9", "10"};

    public static List<SubChannel> obtainSubChannels() {
        List<SubChannel> subChannels = ConfigManager.getInstance().getList("subChannel", SubChannel.class);
        if (subChannels == null || subChannels.isEmpty()) {
            subChannels = new ArrayList<>();
            // The resource array must hold at least five titles, or the loop throws
            // ArrayIndexOutOfBoundsException.
            String[] stringArray = BumpsApplication.getInstance().getResources().getStringArray(R.array.wrap_home_titles);
            for (int i = 0; i < SUB_CHANNEL_BLOCK_IDS.length; i++) {
                SubChannel subChannel = new SubChannel();
                subChannel.blockId = SUB_CHANNEL_BLOCK_IDS[i];
                subChannel.modelCode = SUB_CHANNEL_MODULE_CODE_IDS[i];
                // The titles come from the app's resources, already in the user's language.
                subChannel.title = stringArray[i];
                subChannel.titleEn = stringArray[i];
                subChannels.add(subChannel);
            }
        }

        return subChannels;
    }
}
