/*
 * Task posted by KeyboardResizeScrollView that smooth-scrolls the view towards its bottom.
 */
package com.jalsania.bumpstobabes.user.login;

class ScrollToBottomTask implements Runnable{

    final KeyboardResizeScrollView scrollView;

    ScrollToBottomTask(KeyboardResizeScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Targets a y equal to the view's own height, which ScrollView limits to its scroll range.
        scrollView.smoothScrollTo(0, scrollView.getHeight());
    }
}
