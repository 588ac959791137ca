package com.jalsania.bumpstobabes.brand;

/**
 * Calls BrandDetailActivity_.access$001 on the given activity when run.
 */
class BrandLoadTask implements Runnable {
    final BrandDetailActivity_ activity;

    BrandLoadTask(BrandDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BrandDetailActivity_.access$001(activity);
    }
}
