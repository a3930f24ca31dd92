/*
 * Serializable comment record of string fields. subCommentList is transient, so serialization
 * skips it and it is null after deserializing.
 */
package app.model;

import org.json.JSONArray;

import java.io.Serializable;

public class CommentItem implements Serializable {
    public String commentId, userId, sourceId, commentType, userName, content, userImage, alreadyLikeId, createdAt, oneSignalId,
            referenceUserId, totalLikes;
    public transient JSONArray subCommentList;
}
