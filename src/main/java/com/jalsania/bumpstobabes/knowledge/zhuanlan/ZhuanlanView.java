/*
 * Adds to LoadMoreView the presenter's callbacks for reaching the end of the list and for showing
 * or removing the column header.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import com.jalsania.bumpstobabes.base.LoadMoreView;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.entity.SimpleZhuanlan;

public interface ZhuanlanView extends LoadMoreView<KnowledgeEntity> {

    void showNoMoreData();

    void showZhuanlanHeaderInfo(SimpleZhuanlan zhuanlan);
}
