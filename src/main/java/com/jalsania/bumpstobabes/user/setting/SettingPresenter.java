/*
 * Handles logout for a SettingView. It signs out of the shared UserSession only when a user is
 * logged in, then asks the view to close in every case, even with no one logged in.
 */
package com.jalsania.bumpstobabes.user.setting;

import com.jalsania.bumpstobabes.user.session.UserSession;

public class SettingPresenter {

    protected SettingView view;

    public SettingPresenter(SettingView view) {
        this.view = view;
    }

    public void logout() {
        if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().logout();
        }
        view.close();
    }

    public interface SettingView {
        void close();
    }
}
