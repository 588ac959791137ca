/*
 * LoadMoreView contract fixed to DoctorArticle items; it declares no methods of its own.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import com.jalsania.bumpstobabes.base.LoadMoreView;
import com.jalsania.bumpstobabes.entity.net.DoctorArticle;

public interface AllWikiView extends LoadMoreView<DoctorArticle> {
}
