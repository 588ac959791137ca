/*
 * Runnable that keeps a FeatureActivity_ and, when run, passes it to FeatureActivity_.access$001.
 */
package com.jalsania.bumpstobabes.feature;

class ActivityInjectRunnable implements Runnable {
    final FeatureActivity_ activity;

    ActivityInjectRunnable(FeatureActivity_ featureActivity_) {
        activity = featureActivity_;
    }

    public void run() {
        FeatureActivity_.access$001(activity);
    }
}
