package com.elrevio.coin.group.event;

/**
 * Posted when a comment of a course changed (its praise); the course page reloads its comments.
 */
public class CommentChangeEvent {
}
