package bean;

import app.home.uibean.BaseUIBean;

/** A grid floor of the service tab: its title (BaseUIBean's) above a grid of services. */
public class GridModel extends BaseUIBean {
}
