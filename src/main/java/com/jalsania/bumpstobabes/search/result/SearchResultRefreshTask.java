/*
 * Runnable that calls the fragment's doUpdateData when run, so a refresh can be handed off as a
 * task.
 */
package com.jalsania.bumpstobabes.search.result;

class SearchResultRefreshTask implements Runnable {

    final SearchResultFragment_ fragment;

    SearchResultRefreshTask(SearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.doUpdateData();
    }
}
