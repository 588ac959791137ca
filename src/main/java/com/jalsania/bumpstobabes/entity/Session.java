/*
 * Feed entry describing a topic: ids, cover and list images, title, tags and topic type, with type
 * code 3. It has value equality over every field, and its hashCode is built from those same
 * fields.
 */
package com.jalsania.bumpstobabes.entity;

import java.util.List;

public class Session implements FeedItem {
	public long topicId;
	public String coverImg;
	public String title;
	public List<String> tags;
	public long topicTypeId;
	public String topicType;
	public String listImg;

	@Override
	public int getType() {
		return 3;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Session session = (Session) o;

		// The primitive ids are checked before the object fields, and each object field counts
		// null as equal only to null.
		if (topicId != session.topicId)
			return false;
		if (topicTypeId != session.topicTypeId)
			return false;
		if (coverImg != null ? !coverImg.equals(session.coverImg)
				: session.coverImg != null)
			return false;
		if (title != null ? !title.equals(session.title)
				: session.title != null)
			return false;
		if (tags != null ? !tags.equals(session.tags) : session.tags != null)
			return false;
		if (topicType != null ? !topicType.equals(session.topicType)
				: session.topicType != null)
			return false;
		return !(listImg != null ? !listImg.equals(session.listImg)
				: session.listImg != null);

	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XORing its high and low halves, then mixes in each
		// field that equals compares using the multiplier 31, so equal Sessions always hash alike.
		int result = (int) (topicId ^ (topicId >>> 32));
		result = 31 * result + (coverImg != null ? coverImg.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (tags != null ? tags.hashCode() : 0);
		result = 31 * result + (int) (topicTypeId ^ (topicTypeId >>> 32));
		result = 31 * result + (topicType != null ? topicType.hashCode() : 0);
		result = 31 * result + (listImg != null ? listImg.hashCode() : 0);
		return result;
	}
}
