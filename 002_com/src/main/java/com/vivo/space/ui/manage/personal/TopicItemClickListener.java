package com.vivo.space.ui.manage.personal;

/** Asks for the announcement once the screen's views are laid out. */
final class TopicItemClickListener implements Runnable {
    private final PersonalPublicDetailActivity activity;

    TopicItemClickListener(PersonalPublicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestDetail();
    }
}
