package com.jalsania.bumpstobabes.user.evaluation;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Evaluation;

import java.util.List;

/**
 * Contract the presenter drives, adding to ListDataView a call for the grown list after a later
 * page and a call for reaching the end.
 */
public interface EvaluationListView extends ListDataView<Evaluation>{
    public void onAddData(List<Evaluation> list);

    public void onNoMoreData();

}
