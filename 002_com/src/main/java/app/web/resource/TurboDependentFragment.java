/*
 * Tracks web templates tied to a view container and detaches them through WebTemplateManager when
 * the fragment is destroyed. addTemplate records the container and a weak reference to the
 * template. onDestroy walks the list and detaches each template that is still alive and whose
 * WebView's parent is that container.
 */
package app.web.resource;

import android.app.Fragment;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.turbo.core.template.WebTemplate;
import com.vivo.turbo.core.template.WebTemplateManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.util3.H5Logger;

import pelvazo.RenreNiaConfig;

public class TurboDependentFragment extends Fragment {

    @NonNull
    private final ArrayList<WeakReference<WebTemplate<?>>> templates = new ArrayList<>();
    @Nullable
    private ViewGroup container;

    public final void addTemplate(@NonNull ViewGroup container, @NonNull WebTemplate<?> webTemplate) {
        this.container = container;
        this.templates.add(new WeakReference(webTemplate));
        if (RenreNiaConfig.getInstance().isAvailable())
            H5Logger.logDebug("TurboDependentFragment", "template " + webTemplate.hashCode() + " add in fragment " + this + " url: " + webTemplate.getSourceUrl());
        else
            H5Logger.logDebug("TurboDependentFragment", "template " + webTemplate.hashCode() + " add in fragment " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        H5Logger.logDebug("TurboDependentFragment", this + " onDestroy ");
        Iterator iterator = this.templates.iterator();

        outer:
        while(true) {
            WebTemplate template;
            // Templates not directly under the container, and every template when no container was
            // recorded, are skipped by repeating this loop.
            do {
                WeakReference reference;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    reference = (WeakReference)iterator.next();
                } while(reference == null);

                template = (WebTemplate)reference.get();
                // A cleared reference is skipped, and entries after it are still checked.
                if (template == null) {
                    H5Logger.logDebug("TurboDependentFragment", " WeakReference already null");
                    continue outer;
                }
            } while(this.container == null || this.container != (ViewGroup)template.getWebView().getParent());

            // 模板的视图仍挂在本容器下时才回收
            WebTemplateManager.getInstance().detachTemplate("dependent fragment destory " + this, template);
        }
    }
}
