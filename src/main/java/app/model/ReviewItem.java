package app.model;

import java.io.Serializable;

/** A review, in the list and on its detail screen. */
public class ReviewItem implements Serializable {
    public String id, storeId, userId, userName, storeName, detail, star, userImage, storeImage, createdAt, status, totalComments,
            userOneSignalId, totalUsers, totalLikes, totalDislikes, likeId, likeUserId, likeType;
}
