/*
 * Callback that receives one OperatingGroup whenever an implementer is notified.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.bumpstobabes.entity.OperatingGroup;

public interface OperatingGroupNoticeListener {
    void onNotice(OperatingGroup operatingGroup);
}
