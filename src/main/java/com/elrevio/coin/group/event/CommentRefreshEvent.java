package com.elrevio.coin.group.event;

/**
 * Posted when a comment of a course was deleted; the course page reloads its comments.
 */
public class CommentRefreshEvent {
}
