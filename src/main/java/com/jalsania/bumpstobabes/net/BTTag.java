/*
 * Empty marker type passed as a request tag to BTNetService get, post and cancel.
 */
package com.jalsania.bumpstobabes.net;

public interface BTTag {
}
