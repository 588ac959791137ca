/*
 * Feed entry holding a list of HomeItems plus a mutable current-position index starting at 0; its
 * type code is 6, and equality and hashing depend on the list only.
 */
package com.jalsania.bumpstobabes.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendItems implements FeedItem {
	public List<HomeItems> recommendItems = new ArrayList<HomeItems>();
	public int getCurrentPosition() {
		return mCurrentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.mCurrentPosition = currentPosition;
	}

	/**
	 * The position is not part of equals or hashCode, so two entries with the same list stay equal
	 * whatever their positions, and moving the position leaves the hash unchanged.
	 */
	private int mCurrentPosition = 0;

	@Override
	public int getType() {
		return 6;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		HomeRecommendItems that = (HomeRecommendItems) o;

		if (recommendItems != null ? !recommendItems
				.equals(that.recommendItems) : that.recommendItems != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return recommendItems != null ? recommendItems.hashCode() : 0;
	}

}
