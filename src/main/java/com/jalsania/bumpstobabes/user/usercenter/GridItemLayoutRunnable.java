/*
 * Makes a grid item square and places its label from the width read at run time, so it must run
 * after the view has been measured.
 */
package com.jalsania.bumpstobabes.user.usercenter;

class GridItemLayoutRunnable
        implements Runnable {
    final UserCenterGridItemView view;

    GridItemLayoutRunnable(UserCenterGridItemView itemView) {
        this.view = itemView;
    }

    @Override
    public void run() {
        int width = this.view.getWidth();
        this.view.getLayoutParams().height = width;
        // Integer division comes first: a width of 320 gives pivot 160, a shift of 100 to the
        // right and 60 down.
        float f = width / 2;
        float f2 = 5 * (width / 16);
        float f3 = 3 * (width / 16);
        this.view.labelView.setPivotX(f);
        this.view.labelView.setTranslationX(f2);
        this.view.labelView.setTranslationY(f3);
        this.view.requestLayout();
    }
}
