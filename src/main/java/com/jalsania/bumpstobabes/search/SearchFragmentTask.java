/*
 * Runnable that calls the fragment's afterView, so that step can be posted and run later.
 */
package com.jalsania.bumpstobabes.search;

class SearchFragmentTask implements Runnable {

    final SearchFragment_ fragment;

    SearchFragmentTask(SearchFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.afterView();
    }
}
