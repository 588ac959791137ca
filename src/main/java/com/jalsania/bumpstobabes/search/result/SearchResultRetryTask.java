/*
 * Runnable that calls the fragment's doRetry when run, packaging a retry as a task.
 */
package com.jalsania.bumpstobabes.search.result;

class SearchResultRetryTask implements Runnable {

    final SearchResultFragment_ fragment;

    SearchResultRetryTask(SearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.doRetry();
    }
}
