/*
 * BTNetService handler for a page of the user's own comments: on success it passes the
 * CommonPagerBean to the LoadCallback unchanged, and on error it calls onLoadError. It leaves the
 * loader's paging alone; PresenterLoadCallback calls updatePager.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.Evaluation;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

@SuppressWarnings("all")
class PagerNetHandler extends SimpleNetHandler<CommonPagerBean<Evaluation>> {
    final EvaluationLoader loader;
    final EvaluationLoader.LoadCallback callback;

    PagerNetHandler(EvaluationLoader loader, EvaluationLoader.LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg btMsg, CommonPagerBean<Evaluation> responseBean, Object userData) {
        onPagerSuccess(result,btMsg,(CommonPagerBean<Evaluation>)responseBean,userData);
    }

    public void onPagerSuccess(NetResult result, BTMsg btMsg, CommonPagerBean<Evaluation> responseBean, final Object userData) {
        // A null responseBean is passed on as it is; on a refresh, PresenterLoadCallback treats it
        // as an empty page.
        callback.onLoadSuccess(responseBean);
    }
    @Override
    public void onResultError(NetResult result, BTMsg btMsg, Object userData) {
        callback.onLoadError();
    }
}
