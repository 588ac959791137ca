package com.jalsania.bumpstobabes.entity;

/**
 * An entry of a home feed: each kind (recommended items, text, session, global items) tells its
 * place by its type number.
 */
public interface FeedItem {

    int getType();
}
