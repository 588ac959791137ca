/*
 * Runnable bound to one AllWikiActivity_ that, when run, passes that activity to
 * AllWikiActivity_.access$001.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

class AllWikiRefreshRunnable implements Runnable {

    final AllWikiActivity_ activity;

    AllWikiRefreshRunnable(AllWikiActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //调用生成类的合成访问方法
        AllWikiActivity_.access$001(activity);
    }


}
