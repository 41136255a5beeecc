package app.fenlalin.bean;

/**
 * 无结果时的页面数据
 */
public final class EmptyResultBean extends BaseBean {
}
