/*
 * Contract through which a chosen filter entity, or a request to clear the choice, is handed back
 * to the caller.
 */
package com.jalsania.bumpstobabes.filter.v2;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

public interface SiftCallback {

	void select(FilterEntity filterEntity);

	void reset();
}
