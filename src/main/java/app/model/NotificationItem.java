package app.model;

import java.io.Serializable;

/** A user to notify of new comments, added by the screen named in groupTag. */
public class NotificationItem implements Serializable {
    public String userId, userName, oneSignalId, groupTag;

    public NotificationItem(String userId, String userName, String oneSignalId, String groupTag) {
        this.userId = userId;
        this.userName = userName;
        this.oneSignalId = oneSignalId;
        this.groupTag = groupTag;
    }
}
