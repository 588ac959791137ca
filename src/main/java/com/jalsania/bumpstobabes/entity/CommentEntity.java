/*
 * A comment on wiki content, with the commenter's UserInfo and, in replyWikiComment, the comment
 * it answers, which nests another CommentEntity. Only the inner UserInfo can be parceled; the
 * outer entity cannot.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentEntity {
    public long id;
    public int wikiType;
    public int wikiContentId;
    public long userId;
    public String comment;
    public long createTime;
    public UserInfo userInfo;
    public CommentEntity replyWikiComment;

    public static class UserInfo implements Parcelable {
        public static final Parcelable.Creator<UserInfo> CREATOR = new CommentUserInfoCreator();
        public String headImg;
        public String name;

        public UserInfo() {
        }

        /**
         * Reads headImg and then name, the same order writeToParcel writes them.
         */
        protected UserInfo(Parcel in) {
            this.headImg = in.readString();
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.headImg);
            dest.writeString(this.name);
        }
    }
}
