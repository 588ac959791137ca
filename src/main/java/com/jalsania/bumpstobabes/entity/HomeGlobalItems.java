/*
 * Feed entry wrapping one HomeItems object with a fixed type code of 7; it equals another instance
 * exactly when both hold equal globalItems or both hold null.
 */
package com.jalsania.bumpstobabes.entity;

public class HomeGlobalItems implements FeedItem {
	public HomeItems globalItems;

	@Override
	public int getType() {
		return 7;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		HomeGlobalItems that = (HomeGlobalItems) o;

		if (globalItems != null ? !globalItems.equals(that.globalItems)
				: that.globalItems != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return globalItems != null ? globalItems.hashCode() : 0;
	}

}
