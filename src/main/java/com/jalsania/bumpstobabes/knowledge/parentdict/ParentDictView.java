/*
 * View contract for the dictionary list, adding to ListDataView callbacks for an appended page and
 * for the end of data.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.ParentDictEntity;

import java.util.List;

public interface ParentDictView extends ListDataView<ParentDictEntity> {
  void onMoreData(List<ParentDictEntity> data);

  void onNoMore();
}
