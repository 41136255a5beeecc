package app.recommend;

/**
 * The pull-down container of the recommend page's top activity (topactivity.PullLayout).
 */
public interface PullContainer {
}
