/*
 * Runs the app update check. check sends a GET with the isManual flag, and CheckUpdateHandler
 * hands the response to handleUpdateResult, which decides whether to prompt. UpdateRecorder is
 * used to cap how often automatic checks show the prompt for one versionCode, subCode and round.
 * Confirming the prompt routes to the update action with the url, md5 and force flag. Manual
 * checks show a loading dialog during the request and a toast when there is no update.
 */
package com.jalsania.bumpstobabes.update;

import android.content.Context;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.UpdateBean;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.update.view.UpdateRemindDialog;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 更新检查器
 *
 */
public class UpdateChecker  {

    /**
     * 请求检查更新
     * @param isManual 是否为手动检查
     */
    public void check(final Context context,
            final boolean isManual) {
        if (isManual) {
            // Shown only for manual checks; the handler dismisses it on either success or error.
            BaseActivity.requestShowLoadingDialog();
        }

        RequestParams params = new RequestParams();
        params.put("isManual", isManual);
        BTNetService.get("/a/ver/check.json", params,
                new CheckUpdateHandler(this, isManual, context));
    }

    /**
     * 解码url
     * @return 解码后的url
     */
    private String decodeUrl(final String url)
            throws UnsupportedEncodingException {
        return URLDecoder.decode(url, "UTF-8");
    }

    /**
     * 显示更新对话框
     * 此对话框用于提示用户可更新
     */
    private void showUpdateDialog(final Context context,
            final UpdateBean updateEntity) {
        UpdateRemindDialog updateRemindDialog = new UpdateRemindDialog(context);
        if (updateEntity.features != null) {
            updateRemindDialog.addItems(updateEntity.features);
        }
        if (updateEntity.needForceUpgrade) {
            // For forced upgrades, back press and the cancel button cannot close the dialog, so
            // confirm is the only way out.
            updateRemindDialog.setCancelable(false);
            updateRemindDialog.hideCancelButton();
        }
        updateRemindDialog.setListener(
                new UpdateDialogListener(this, context, updateEntity));
        updateRemindDialog.show();
    }

    final void routeToUpdate(final Context context, final UpdateBean updateEntity){
        // Arguments are passed as alternating name and value strings, with the boolean flag turned
        // into text by String.valueOf.
        BTRouter.startAction(context, "update",
                        new String[] { "url", updateEntity.url, "md5",
                                updateEntity.md5, "needForceUpgrade",
                                String.valueOf(updateEntity.needForceUpgrade) });
    }

    /**
     * @param isManual 手动检查更新
     */
    final void handleUpdateResult(final Context context,
            final UpdateBean updateEntity, final boolean isManual) {
        if (updateEntity.needUpgrade) {
            try {
                // The url arrives URL-encoded and is decoded in place, so the dialog and the later
                // route both use the decoded form; for example %3A becomes a colon.
                updateEntity.url = decodeUrl(updateEntity.url);

                int recordedTimes = getRecordedTimes(updateEntity);
                // 手动检查更新或是提示次数不足
                if (isManual || recordedTimes < updateEntity.times) {
                    // 非手动检查更新
                    if (!isManual) {
                        // The count is stored before the dialog shows. With times = 3, automatic
                        // checks prompt at recorded counts 0, 1 and 2, then stop for that version
                        // key; manual checks neither read the limit nor raise the count.
                        UpdateRecorder.recordTimes(
                                updateEntity.versionCode, updateEntity.subCode,
                                updateEntity.round, recordedTimes + 1);
                    }

                    showUpdateDialog(context, updateEntity);
                }
            } catch (final UnsupportedEncodingException unsupportedEncodingException) {
                // A decode failure skips the prompt entirely, for manual checks too.
                unsupportedEncodingException.printStackTrace();
            }
        } else {
            if (isManual) {
                ToastUtils.showToast(R.string.no_update);
            }
        }
    }

    /**
     * 获取相应次数
     */
    private int getRecordedTimes(final UpdateBean updateEntity) {
        return UpdateRecorder.getRecordedTimes(updateEntity.versionCode,
                updateEntity.subCode, updateEntity.round);
    }
}
