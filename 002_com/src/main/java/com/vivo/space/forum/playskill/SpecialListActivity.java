/*
 * Hosts a ForumPlaySkillBlockFragment declared in the layout and switches it to list mode, shows
 * the title bar with a back button that finishes the activity, and passes the "SOURCE" launch
 * extra to a statistics call.
 */
package com.vivo.space.forum.playskill;

import com.vivo.space.forum.R;
import android.os.Bundle;
import android.view.View;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.lib.widget.SimpleTitleBar;

public class SpecialListActivity extends ForumBaseActivity {

	private SimpleTitleBar titleBar;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.space_forum_special_topic_activity);
		// The fragment must be declared in the layout under this id, since it is looked up right
		// after setContentView and used without a null check.
		ForumPlaySkillBlockFragment fragment = (ForumPlaySkillBlockFragment) getSupportFragmentManager()
				.findFragmentById(R.id.forum_play_skill_block_fragment);
		fragment.setListMode();
		titleBar = (SimpleTitleBar) findViewById(R.id.simple_title_bar);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setLeftImgClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        // This value is null when the launch intent has no "SOURCE" extra.
        String statSource = getIntent().getStringExtra("SOURCE");
        androidx.compose.runtime.g_2.d("statSource", statSource, 2, "164|000|55|077");
	}
}
