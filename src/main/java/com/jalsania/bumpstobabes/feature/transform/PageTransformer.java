/*
 * Single callback through which a page receives its current swipe position.
 */
package com.jalsania.bumpstobabes.feature.transform;

public interface PageTransformer {
    void transformPage(float position);
}
