package event;

/**
 * Posted when a comment's reply button is tapped; carries nothing else.
 */
public final class CommentReplyEvent {
}
