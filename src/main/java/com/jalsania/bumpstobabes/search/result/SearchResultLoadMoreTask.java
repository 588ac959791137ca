/*
 * Runnable that calls the fragment's doLoadMoreData when run, so loading more can be handed off as
 * a task.
 */
package com.jalsania.bumpstobabes.search.result;

class SearchResultLoadMoreTask implements Runnable {

    final SearchResultFragment_ fragment;

    SearchResultLoadMoreTask(SearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.doLoadMoreData();
    }
}
