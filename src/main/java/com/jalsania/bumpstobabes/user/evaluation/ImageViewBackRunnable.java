/*
 * Runnable that, when run, passes the held activity to MyEvaluationActivity_.access$001.
 */
package com.jalsania.bumpstobabes.user.evaluation;

class ImageViewBackRunnable implements Runnable{
    final MyEvaluationActivity_ activity;
    ImageViewBackRunnable(MyEvaluationActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        MyEvaluationActivity_.access$001(activity);
    }
}
