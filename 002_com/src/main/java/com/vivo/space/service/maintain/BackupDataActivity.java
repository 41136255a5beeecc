/*
 * Builds the backup options screen with one row per entry in the parallel title, description and
 * icon arrays, each inflated into the container layout. Each row gets a click listener chosen by
 * comparing its resolved title with known strings. The storage row is shown only when FileIo
 * reports the base path available, and it then opens the file manager through
 * FileManagerOpenListener. The other rows pass their title to ShareAppOpenListener, which
 * dispatches on it again. After the rows are built, storage availability is reported once as a
 * trace event.
 */
package com.vivo.space.service.maintain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;

import app.fileio.FileIo;
import app.stats.VivoDataReportUtils;
import app.device.StatusBarUtils;

import java.util.HashMap;

@Route(path = "/service/backup_data_activity")
public class BackupDataActivity extends ServiceBaseActivity {

	/**
	 * Index i of titles, descriptions and both icon arrays describes the same row, so all four
	 * must keep the same length and order; the loop runs to itemTitles.length and indexes the
	 * others with i.
	 */
	private int[] itemTitles = new int[]{
			R.string.space_service_maintain_backup_cloud_item_title,
			R.string.space_service_maintain_backup_easyshare_item_title,
			R.string.space_service_maintain_backup_storage_item_title
	};
	private int[] itemDescriptions = new int[]{
			R.string.space_service_maintain_backup_cloud_item_description,
			R.string.space_service_maintain_backup_easyshare_item_description,
			R.string.space_service_maintain_backup_storage_item_description
	};
	private int[] itemIcons = new int[]{
			R.drawable.space_service_maintain_backup_cloud,
			R.drawable.space_service_maintain_backup_easyshare,
			R.drawable.space_service_maintain_backup_storage
	};

	private int[] itemDarkIcons = new int[]{
			R.drawable.space_service_maintain_backup_cloud_dark,
			R.drawable.space_service_maintain_backup_easyshare_dark,
			R.drawable.space_service_maintain_backup_storage_dark
	};

	private LayoutInflater inflater;
	private LinearLayout itemContainer;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.space_service_maintain_backup_activity_layout);
		StatusBarUtils.setImmersionStatusBar2(this, true);
		inflater = LayoutInflater.from(this);
		SpaceVToolbar titleBar = findViewById(R.id.simple_title_bar);
		titleBar.setBackClickListener(new BackupDataFinishListener(this));
		itemContainer = findViewById(R.id.ll_layout);
		// Read once before the loop; the same flag decides the storage row's visibility and the
		// reported "storage" value below.
		boolean mount = FileIo.isBasePathAvailable();
		for (int i = 0; i < itemTitles.length; i++) {
			View itemView = inflater.inflate(R.layout.space_service_maintain_backup_item_view, null);
			itemContainer.addView(itemView);
			ImageView imageView = itemView.findViewById(R.id.iv_flag);
			LibExtendHelper.setViewNightMode(0, imageView);
			TextView tvTitle = itemView.findViewById(R.id.tv_title);
			TextView tvDescription = itemView.findViewById(R.id.tv_description);
			// The dark icon set is chosen when the current configuration is in night mode; for
			// example, row 1 in night mode uses the easyshare dark drawable.
			int imgDrawable = LibExtendHelper.updateNightMode(getResources().getConfiguration())
					? itemDarkIcons[i] : itemIcons[i];
			imageView.setImageResource(imgDrawable);
			tvTitle.setText(itemTitles[i]);
			tvDescription.setText(itemDescriptions[i]);
			String title = getResources().getString(itemTitles[i]);
			// Routing is by string equality with the resolved title, not by index, so two rows
			// sharing a title would get the same listener type.
			if (TextUtils.equals(title, getResources().getString(R.string.space_service_maintain_backup_storage_item_title))) {
				if (!mount) {
					itemView.setVisibility(View.GONE);
					// The storage row is last in the arrays, so breaking here hides it without
					// skipping any other row.
					break;
				}
				itemView.setVisibility(View.VISIBLE);
				itemView.setOnClickListener(new FileManagerOpenListener(this));
			} else {
				// The resolved title lets the listener tell the cloud row from the easyshare row.
				itemView.setOnClickListener(new ShareAppOpenListener(this, title));
			}
		}

		HashMap<String, String> hashMap = new HashMap<>();
		if (!mount) {
			hashMap.put("storage", "0");
		} else {
			hashMap.put("storage", "1");
		}
		VivoDataReportUtils.reportTraceImmediateEvent(2, "116|000|55|077", hashMap);
		ViewGroup rootView = findViewById(R.id.root_layout);
		replaceSystemWindowInsets(rootView);
	}
}
