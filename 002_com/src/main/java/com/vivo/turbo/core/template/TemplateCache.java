/*
 * Holds prepared web templates grouped by a type string, keeping the types in the order they were
 * first inserted. Every method is synchronized on the cache, so one lock guards the map and its
 * lists. addTemplate caps the map at five types by evicting the earliest inserted type. It also
 * caps each type's list at the configured offscreen cache limit by dropping the oldest entries.
 * clearAll and retainTypes drop templates as they discard them, and getTemplates returns the
 * stored list object itself.
 */
package com.vivo.turbo.core.template;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.multiwebview.CommonWebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util3.H5Logger;

import pelvazo.RenreNiaConfig;

import app.turbo.config.RenreNiaConfigStore;

import web.cache.ServerInfo;

public final class TemplateCache<T extends CommonWebView> {

    /**
     * cache webtemplate with type is key
     */
    private final LinkedHashMap<String, ArrayList<WebTemplate<T>>> templateMap = new LinkedHashMap<>();

    /**
     * 清理缓存
     */
    protected synchronized void clearAll() {
        H5Logger.logDebug("WebTemplateCache", "template cache clear");
        Set<String> types =  templateMap.keySet();
        for (String type : types) {
            if (!TextUtils.isEmpty(type)) {
                ArrayList<WebTemplate<T>> list = templateMap.get(type);
                if (list != null) {
                    for (WebTemplate t : list) {
                        t.drop();
                    }
                }
            }
        }
        // Emptying happens only after the loop, because removing entries while iterating over
        // keySet with for-each would throw a ConcurrentModificationException.
        templateMap.clear();
    }

    @Nullable
    public synchronized ArrayList<WebTemplate<T>> getTemplates(@NonNull String type) {
        // An empty type returns null, the same as an unknown type. A hit returns the cached list
        // itself, so changes made through it change the cache.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        return templateMap.get(type);
    }

    public synchronized void printCache() {
        // Logs only when the config reports itself available. Each type gets one warning line with
        // its count and every template's hash and status.
        if (RenreNiaConfig.getInstance().isAvailable()){
            Set<String> types =  templateMap.keySet();
            for (Object s : types) {
                ArrayList<WebTemplate<T>> list = templateMap.get(s);
                if (list != null) {
                    StringBuilder printMsg = new StringBuilder();
                    printMsg.append("template cache print ");
                    printMsg.append("[type = " + s + "] ");
                    printMsg.append("[total " + list.size() + "] ");
                    for (WebTemplate t : list) {
                        printMsg.append("[" + t.hashCode() + " status " + t.getStatus() + "] ");
                    }
                    H5Logger.logWarn("WebTemplateCache", printMsg.toString());
                }
            }
        }
    }

    /**
     * 保存WebTemplate 到缓存
     */
    protected synchronized void addTemplate(@NonNull String type, @NonNull WebTemplate<T> template) {
        // An empty type is ignored, so the template is neither stored nor dropped.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        ArrayList<WebTemplate<T>> templates = templateMap.get(type);

        // templates null 检查是否溢出， 并新建list
        if(templates == null){
            // A new type is only added when fewer than 5 (1+4) types are held. The oldest inserted
            // type is evicted until there is room, and its templates are recorded as REMOVE and
            // dropped.
            while (templateMap.size() >= 1+4){

                // overflow remove head
                Set<Map.Entry<String,ArrayList<WebTemplate<T>>>> set = templateMap.entrySet();
                // A LinkedHashMap iterator starts at the earliest inserted key. With five types
                // held, adding a sixth evicts the first type added, and the map ends at five
                // again.
                Iterator<Map.Entry<String,ArrayList<WebTemplate<T>>>> it = set.iterator();
                String key = it.next().getKey();

                ArrayList<WebTemplate<T>> trash = templateMap.remove(key);
                // Each evicted template gets a REMOVE time record before it is dropped, so the
                // record is taken while the template still has its type and hash.
                if (trash != null){
                    for (WebTemplate<T> deleteIt : trash) {
                        WebTemplateTimeRecord.InstanceHolder.instance.recordTime(deleteIt, WebTemplateTimeRecord.Status.REMOVE);
                        deleteIt.drop();
                    }
                    if (RenreNiaConfig.getInstance().isAvailable()){
                        H5Logger.logDebug("WebTemplateCache", "template type map overflow remove ："+key);
                    } else {
                        H5Logger.logDebug("WebTemplateCache", "template type map overflow ");
                    }
                }
            }
            // The new list enters the map only at the final put, after eviction has made room.
            templates = new ArrayList<>();
        }

        //templates is not null, check overflow and  save
        while (templates.size() >= RenreNiaConfigStore.getInstance().getOffscreenCacheLimit()){

            // The oldest entry sits at index 0. With a limit of 3 and three stored, one is removed
            // and dropped before the new one is appended, leaving three.
            WebTemplate webTemplate = templates.remove(0);
            webTemplate.drop();
            H5Logger.logDebug("WebTemplateCache", "template type list overflow remove 【" + webTemplate.hashCode() + "]");
        }
        templates.add(template);
        // The put stores a new list and re-puts an existing one. Re-putting an existing key does
        // not move it in LinkedHashMap order, so eviction follows first insertion, not last use.
        this.templateMap.put(type, templates);

        if (RenreNiaConfig.getInstance().isAvailable()){
            H5Logger.logDebug("WebTemplateCache", "template " + template.hashCode() + " save in cache " + type + " size " + templates.size());
        }else {
            H5Logger.logDebug("WebTemplateCache", "template " + template.hashCode() + " save in cache");
        }
    }

    /**
     * 清理对应的缓存
     */
    protected synchronized void removeType(@NonNull String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        this.templateMap.remove(type);
    }

    protected synchronized void retainTypes(CopyOnWriteArrayList<ServerInfo> types){
        // Keeps only types whose key equals the url of some ServerInfo. Every other type has its
        // templates dropped and is removed through the iterator, which avoids a
        // ConcurrentModificationException during the loop.
        Iterator<Map.Entry<String,ArrayList<WebTemplate<T>>>> it = templateMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String,ArrayList<WebTemplate<T>>> entry = it.next();
            boolean contain = false;

            // This is a linear scan per entry, so an empty info list drops every cached type.
            for (ServerInfo info : types) {
                if(info.url.equals(entry.getKey())){
                    contain = true;
                    break;
                }
            }

            if(!contain){
                ArrayList<WebTemplate<T>> wt = entry.getValue();
                if(wt != null){
                    for (WebTemplate<T> t : wt) {
                        t.drop();
                    }
                }
                it.remove();
            }
        }
    }
}
