package com.jalsania.bumpstobabes.knowledge.wrap;

/**
 * The knowledge pages' delayed page dispatch, run on the main thread.
 */
class DispatchPageScrollTask implements Runnable {

    final WrapKnowledgeFragment_ fragment;
    final int position;

    DispatchPageScrollTask(WrapKnowledgeFragment_ fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.dispatchPageScrollNow(position);
    }
}
