/*
 * Plain title and content pair that KnowAdapter renders as one row.
 */
package permission3;

/**
 * 权限说明列表的条目
 * */
public final class KnowItem {
    String title;
    String content;

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
