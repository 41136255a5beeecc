/*
 * Plain data for the points action configuration. Its private fields have getters only, so they
 * can be set only by reflection-based readers such as Gson. ActionConfigData holds the version, a
 * pre-init WebView flag, the actions and the per-event settings. Each action holds its scenes, and
 * each scene holds its conditions and a uniqueness rule. Every object field stays null if the
 * configuration leaves it out.
 */
package com.vivo.pointsdk.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The points action configuration: which events count as which actions (scenes with their
 * conditions and uniqueness rules) and the event settings.
 */
public class ActionConfigBean {
    private ActionConfigData data;

    public ActionConfigData getData() {
        return data;
    }

    public static class ActionConfigData {
        private int version;
        private int isPreInitWebView;
        private List<ActionItem> actions;
        private List<EventSettings> eventSettings;

        public int getVersion() {
            return version;
        }

        public int getIsPreInitWebView() {
            return isPreInitWebView;
        }

        public List<ActionItem> getActions() {
            return actions;
        }

        public List<EventSettings> getEventSettings() {
            return eventSettings;
        }
    }

    public static class ActionItem {
        private String actionId;
        /**
         * The scene list as read. The same scenes are later put into scenesMap by event id for
         * lookup.
         */
        private List<SceneItem> scene;
        /** The scenes by event id, built from scene when the configuration is loaded. */
        private transient HashMap<String, SceneItem> scenesMap;

        public String getActionId() {
            return actionId;
        }

        public List<SceneItem> getScene() {
            return scene;
        }

        /**
         * Null until setScenesMap is called. A transient field is skipped by Gson and by Java
         * serialisation, so reading the configuration never fills it.
         */
        public Map<String, SceneItem> getScenesMap() {
            return scenesMap;
        }

        public void setScenesMap(HashMap<String, SceneItem> scenesMap) {
            this.scenesMap = scenesMap;
        }
    }

    public static class SceneItem {
        private String eventId;
        /**
         * Names how the condition list is combined. This class stores the text without
         * interpreting it.
         */
        private String logic;
        private List<ConditionItem> condition;
        private Unique unique;
        private String transmissionField;

        public String getEventId() {
            return eventId;
        }

        public String getLogic() {
            return logic;
        }

        public List<ConditionItem> getCondition() {
            return condition;
        }

        public Unique getUnique() {
            return unique;
        }

        public String getTransmissionField() {
            return transmissionField;
        }
    }

    public static class ConditionItem {
        /**
         * One test on an event field: field names the field, rule is a numeric code and value is
         * the text it uses. Any comparison happens in the code that reads these.
         */
        private int id;
        private String field;
        private int rule;
        private String value;

        public int getId() {
            return id;
        }

        public String getField() {
            return field;
        }

        public int getRule() {
            return rule;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The rule under which repeated events count as one action: conditions joined by logic,
     * holding for period. That period is the uniquePeriod an ActionBean stores.
     */
    public static class Unique {
        private String logic;
        private List<ConditionItem> condition;
        private int period;

        public String getLogic() {
            return logic;
        }

        public List<ConditionItem> getCondition() {
            return condition;
        }

        public int getPeriod() {
            return period;
        }
    }

    /**
     * A period per event id, kept apart from the uniqueness period of each scene.
     */
    public static class EventSettings {
        private String eventId;
        private int period;

        public String getEventId() {
            return eventId;
        }

        public int getPeriod() {
            return period;
        }
    }
}
