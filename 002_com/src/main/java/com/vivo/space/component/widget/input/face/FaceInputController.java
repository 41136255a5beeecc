/*
 * Builds and drives a tabbed face picker with one tab per face package from the shared
 * FaceManager, and inserts the chosen face text into a bound EditText. getTabHost lazily inflates
 * the host. The first onTabShown for that host runs a one-time setup: it configures the page
 * indicator, registers this object for tab changes and adds a tab for every current package. After
 * registerFaceListener, the package add and remove callbacks keep the tabs in step. Selecting a
 * tab hands the shared count indicator to that panel's PagedView, and unselecting takes it back.
 */
package com.vivo.space.component.widget.input.face;

import com.vivo.space.component.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vivo.space.component.widget.tabhost.CountIndicator;
import com.vivo.space.component.widget.tabhost.PagedView;
import com.vivo.space.component.widget.tabhost.TabHost;
import com.vivo.space.component.widget.tabhost.TabWidget;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.device.SystemInfoUtils;
import app.face.text.FaceManager;
import app.face.text.FaceTextWatcher;

import java.util.ArrayList;

public final class FaceInputController implements FaceManager.FaceListener, FacePanelBuilder.FacePanelHost,
        TabHost.OnTabChangeListener {

    private Context context;

    private EditText inputEditText;
    private TabHost tabHost;
    private CountIndicator countIndicator;
    private FaceManager faceManager;
    /**
     * Copied into each panel when its tab is created, so calling setFaceSelectListener later does
     * not reach panels that already exist.
     */
    private FacePanelBuilder.FacePanelCallback faceSelectListener;
    /**
     * Set once by onTabShown; until then listener-added packages are dropped and onPackageAdded
     * leaves the selection alone.
     */
    private boolean initialized = false;
    private int loadSource = 0;
    private FaceInputController presenter;
    /**
     * Panels in the order their tabs were added; null until the first tab is built.
     */
    private ArrayList<FacePanelBuilder> tabs = null;

    public FaceInputController(Context ctx) {
        context = ctx;
        faceManager = FaceManager.getInstance();
        presenter = this;
        if (tabs != null) {
            for (FacePanelBuilder panel : tabs) {
                panel.setHost(presenter);
            }
        }
    }

    /**
     * Ignores a null package, and any package that arrives before getTabHost() has created the
     * host. loadSource records the source of the last added tab (1 = listener callback, 2 = initial
     * load). A listener package that arrives before onTabShown has run its one-time setup is
     * skipped, because the initial load then reads it from the full package list.
     */
    private void addFaceTab(FaceManager.FacePackage facePackage, int src) {
        if (facePackage == null || tabHost == null) {
            return;
        }
        if (src == 1 && !initialized) {
            return;
        }
        loadSource = src;
        Drawable icon = facePackage.getIcon();
        FacePanelBuilder panel = new FacePanelBuilder(context, facePackage);
        panel.setCallback(faceSelectListener);
        // The package key becomes the tab tag, which onTabSelected and onTabUnselected use to find
        // this panel and its indicator.
        TabHost.TabSpec spec = new TabHost.TabSpec(facePackage.getKey());
        spec.setIndicatorView(new FaceTabIndicator(icon));
        spec.setContent(panel);
        tabHost.addTab(spec);
        if (null == tabs) {
            tabs = new ArrayList<>();
        }
        tabs.add(panel);
        panel.setHost(presenter);
    }

    @Override
    public void onPackageAdded(FaceManager.FacePackage facePackage) {
        addFaceTab(facePackage, 1);
        if (initialized && tabHost != null) {
            // Once setup has run, each listener-added package sends the selection back to the
            // first tab.
            tabHost.setCurrentTab(0);
        }
    }

    @Override
    public void onPackageRemoved(FaceManager.FacePackage facePackage) {
        if (tabHost == null) {
            return;
        }

        // The tab index is the package's position in a copy of the manager's current list, so this
        // relies on tabs having been added in that list order, as onTabShown adds them.
        ArrayList<FaceManager.FacePackage> list = new ArrayList<>(faceManager.getPackages());
        tabHost.removeTab(list.indexOf(facePackage));
        // A list of one or zero packages hides the page indicator; with two or more it is left as
        // it is.
        if (list.size() <= 1 && countIndicator != null) {
            countIndicator.setVisibility(View.GONE);
        }
    }

    public void bindInputEditText(EditText editText) {
        inputEditText = editText;
        // Each call attaches another FaceTextWatcher, so binding the same EditText twice gives it
        // two watchers.
        editText.addTextChangedListener(new FaceTextWatcher(context));
    }

    public TabHost getTabHost() {
        if (tabHost == null) {
            // Inflated without a parent, so the caller attaches the returned view; every later
            // call returns this same host.
            tabHost = (TabHost) LayoutInflater.from(context).inflate(R.layout.space_component_input_face_panel, null, false);
        }
        return tabHost;
    }

    public void onDeleteFace(FaceManager.FacePackage facePackage) {
        if (inputEditText != null) {
            int deleteKeyCode = KeyEvent.KEYCODE_DEL;
            // Sends a delete key-down to the EditText, so text before the cursor is removed as a
            // keyboard delete would remove it.
            inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    public void insertFace(String text) {
        // When FaceTextWatcher reports its limit, a toast is shown and the text is not inserted.
        if (FaceTextWatcher.isMatchLimitReached()) {
            Toast.makeText(context, context.getResources().getString(R.string.space_component_send_face_too_much_reminder), Toast.LENGTH_SHORT).show();
            return;
        }
        if (inputEditText != null) {
            FaceManager.insertFace(inputEditText, text);
        }
    }

    public void onTabShown(View tabHost) {
        // Only this controller's own host triggers work; the parameter shadows the field of the
        // same name.
        if (tabHost == this.tabHost) {
            if (!initialized) {
                initialized = true;
                // Order matters here: the content and indicator are ready before any tab is added,
                // and this object is registered for tab changes before tab 0 is selected below.
                this.tabHost.getTabContent().setup();
                countIndicator = this.tabHost.findViewById(R.id.input_face_indicator);
                int rid;
                if (LibExtendHelper.isContextNightMode(context)) {
                    rid = SystemInfoUtils.isIqooDeviceByModelName() ?
                            R.drawable.space_component_iqoo_face_count_indicator_active_night :
                            R.drawable.space_component_face_count_indicator_active_night;
                } else {
                    rid = SystemInfoUtils.isIqooDeviceByModelName() ?
                            R.drawable.space_component_iqoo_face_count_indicator_active :
                            R.drawable.space_component_face_count_indicator_active;
                }
                countIndicator.setDrawables(R.drawable.space_component_face_count_indicator_normal, rid);
                this.tabHost.setOnTabChangeListener(this);

                // One tab per package, added with src 2 in the manager's list order; with no
                // packages no tab is added and none is selected.
                ArrayList<FaceManager.FacePackage> list = new ArrayList<>(faceManager.getPackages());
                for (FaceManager.FacePackage facePackage : list) {
                    addFaceTab(facePackage, 2);
                }

                if (this.tabHost != null && this.tabHost.getTabCount() > 0) {
                    this.tabHost.setCurrentTab(0);
                }
            }
            // Runs on every show, not only the first, and needs bindInputEditText to have been
            // called.
            inputEditText.requestFocus();
        }
    }

    public void onTabSelected(String tag) {
        TabHost.TabContentFactory tabContent = tabHost.getContentFactoryByTag(tag);
        // Until onTabShown has found the indicator, selecting a tab gives the panel no indicator.
        if (tabContent instanceof FacePanelBuilder && countIndicator != null) {
            PagedView pagedView = ((FacePanelBuilder) tabContent).getPagedView();
            if (pagedView != null) {
                pagedView.setCountIndicator(countIndicator);
            }
        }
        TabWidget.TabIndicatorFactory tabIndicator = tabHost.getIndicatorByTag(tag);
        if (tabIndicator instanceof FaceTabIndicator) {
            ((FaceTabIndicator) tabIndicator).setSelected2(true);
        }
    }

    public void onTabUnselected(String tag) {
        TabHost.TabContentFactory tabContent = tabHost.getContentFactoryByTag(tag);
        // Detaching on unselect stops the previously selected panel from driving the shared
        // indicator.
        if (tabContent instanceof FacePanelBuilder && countIndicator != null) {
            PagedView pagedView = ((FacePanelBuilder) tabContent).getPagedView();
            if (pagedView != null) {
                pagedView.setCountIndicator(null);
            }
        }
        TabWidget.TabIndicatorFactory tabIndicator = tabHost.getIndicatorByTag(tag);
        if (tabIndicator instanceof FaceTabIndicator) {
            ((FaceTabIndicator) tabIndicator).setSelected2(false);
        }
    }

    public void registerFaceListener() {
        // Registers this controller for the package callbacks above; pair it with
        // unregisterFaceListener.
        faceManager.addListener(this);
    }

    public void setFaceSelectListener(FacePanelBuilder.FacePanelCallback callback) {
        faceSelectListener = callback;
    }

    public void unregisterFaceListener() {
        faceManager.removeListener(this);
    }
}
