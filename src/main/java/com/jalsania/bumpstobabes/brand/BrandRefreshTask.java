package com.jalsania.bumpstobabes.brand;

/**
 * Calls BrandDetailActivity_.access$101 on the given activity when run.
 */
class BrandRefreshTask implements Runnable {
    final BrandDetailActivity_ activity;

    BrandRefreshTask(BrandDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BrandDetailActivity_.access$101(activity);
    }
}
