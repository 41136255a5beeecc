/*
 * Gson model of the service-page configuration reply: data bundles banners, short cards, common
 * and related question groups, quick questions, knowledge reasons, a welcome message, online
 * switches and satisfaction reasons. Nested classes mirror the JSON tree one level per object, and
 * most of them only return their parsed fields. RelatedCategory and its SatisfyDataConfig are
 * shared: CommonQuestionGroup points to RelatedCategory, and QuestionDetailResponse reuses
 * SatisfyDataConfig. The only logic lives in the OnlineSwitchConfig switches compared against 1,
 * the client-side selected state of CommonQuestion and the settable satisfaction lists.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ServiceConfigResponse {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;

    /**
     * Null when the reply lacks data, so check getData() before reading any section.
     */
    @SerializedName(value = "data")
    private ServiceConfig data;

    public int getCode() {
        return code;
    }

    public ServiceConfig getData() {
        return data;
    }

    /**
     * The data object; each section is optional and independently null.
     */
    public static final class ServiceConfig {

        /**
         * Each list field stays null, not empty, when its key is absent; Gson does not create an
         * empty list for a missing key.
         */
        @SerializedName(value = "knowledgeConfigVos")
        private List<KnowledgeConfig> knowledgeConfigVos;
        @SerializedName(value = "quQuestions")
        private List<QuQuestion> quQuestions;
        @SerializedName(value = "relatedQuestions")
        private List<RelatedQuestionGroup> relatedQuestions;
        /**
         * Read through getOnlineSwitchConfig; null when absent, so its flags must be null-checked.
         */
        @SerializedName(value = "onlineSwitchConfigVo")
        private OnlineSwitchConfig onlineSwitchConfigVo;
        @SerializedName(value = "commonQuestions")
        private List<CommonQuestionGroup> commonQuestions;
        @SerializedName(value = "shortCardVos")
        private List<ShortCardItem> shortCardVos;
        /**
         * Plain string fields are null when their keys are absent.
         */
        @SerializedName(value = "subtitle")
        private String subtitle;
        @SerializedName(value = "banners")
        private List<BannerItem> banners;
        @SerializedName(value = "labelName")
        private String labelName;
        @SerializedName(value = "intelligenceSatisfyConfigVo")
        private IntelligenceSatisfyConfig intelligenceSatisfyConfigVo;
        /**
         * Null when welcomeMsg is absent; read through getWelcomeMsg.
         */
        @SerializedName(value = "welcomeMsg")
        private WelcomeMessage welcomeMsg;

        public List<BannerItem> getBanners() {
            return banners;
        }

        public List<CommonQuestionGroup> getCommonQuestions() {
            return commonQuestions;
        }

        public List<KnowledgeConfig> getKnowledgeConfigVos() {
            return knowledgeConfigVos;
        }

        public String getLabelName() {
            return labelName;
        }

        public OnlineSwitchConfig getOnlineSwitchConfig() {
            return onlineSwitchConfigVo;
        }

        public List<QuQuestion> getQuQuestions() {
            return quQuestions;
        }

        public List<RelatedQuestionGroup> getRelatedQuestions() {
            return relatedQuestions;
        }

        public IntelligenceSatisfyConfig getIntelligenceSatisfyConfig() {
            return intelligenceSatisfyConfigVo;
        }

        public List<ShortCardItem> getShortCardVos() {
            return shortCardVos;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public WelcomeMessage getWelcomeMsg() {
            return welcomeMsg;
        }

        /**
         * One banner entry; all five fields are strings, id included, so a numeric id in the JSON
         * is kept as its text.
         */
        public static final class BannerItem {
            @SerializedName(value = "id")
            private String id;
            @SerializedName(value = "bannerName")
            private String bannerName;
            @SerializedName(value = "bannerType")
            private String bannerType;
            @SerializedName(value = "imageUrl")
            private String imageUrl;
            @SerializedName(value = "linkUrl")
            private String linkUrl;

            public String getBannerName() {
                return bannerName;
            }

            public String getBannerType() {
                return bannerType;
            }

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }

        /**
         * Group of common questions with a display name, the RelatedCategory shared with related
         * question groups, and the questions in details; positionOrder and appCode are parsed
         * without getters.
         */
        public static final class CommonQuestionGroup {
            @SerializedName(value = "positionOrder")
            private int positionOrder;
            @SerializedName(value = "appCode")
            private String appCode;
            @SerializedName(value = "questionGroupName")
            private String questionGroupName;
            /**
             * Typed by the nested RelatedCategory so common and related groups share one category
             * class.
             */
            @SerializedName(value = "relatedCategory")
            private RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory relatedCategory;
            /**
             * Null when details is absent; each entry keeps its own selected state.
             */
            @SerializedName(value = "details")
            private List<CommonQuestion> details;

            public List<CommonQuestion> getDetails() {
                return details;
            }

            public String getQuestionGroupName() {
                return questionGroupName;
            }

            public RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory getRelatedCategory() {
                return relatedCategory;
            }

            /**
             * One common question with its text and hot tag; selected is client state set by
             * select().
             */
            public static final class CommonQuestion {
                @SerializedName(value = "id")
                private int id;
                @SerializedName(value = "questionDes")
                private String questionDes;
                /**
                 * Primitive, so a missing hotTag reads as 0.
                 */
                @SerializedName(value = "hotTag")
                private int hotTag;

                /**
                 * Has no SerializedName but is not transient, so Gson still maps it under the key
                 * selected; the class's implicit no-argument constructor lets the false
                 * initializer run before parsing.
                 */
                private Boolean selected = false;

                public int getHotTag() {
                    return hotTag;
                }

                public String getQuestionDes() {
                    return questionDes;
                }

                public Boolean getSelected() {
                    return selected;
                }

                /**
                 * Marks the question chosen; no method in this class clears it again.
                 */
                public void select() {
                    this.selected = true;
                }

            }

        }

        /**
         * Two lists of reasons offered for a satisfied or dissatisfied rating.
         */
        public static final class IntelligenceSatisfyConfig {
            /**
             * Each list stays null if its key is missing, so check before showing the choices.
             */
            @SerializedName(value = "satisfied")
            private List<SatisfyReason> satisfied;
            @SerializedName(value = "dissatisfied")
            private List<SatisfyReason> dissatisfied;

            public List<SatisfyReason> getSatisfied() {
                return satisfied;
            }

            public List<SatisfyReason> getDissatisfied() {
                return dissatisfied;
            }

            /**
             * A reason entry; id is parsed but only the reason text is exposed.
             */
            public static final class SatisfyReason {
                @SerializedName(value = "id")
                private int id;
                @SerializedName(value = "reason")
                private String reason;

                public String getReason() {
                    return reason;
                }

            }

        }

        /**
         * Knowledge reason entry; id and orderNumber are parsed but not exposed, so the list keeps
         * the order of the JSON array.
         */
        public static final class KnowledgeConfig {
            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "reason")
            private String reason;
            @SerializedName(value = "orderNumber")
            private int orderNumber;

            public String getReason() {
                return reason;
            }

        }

        /**
         * Server switches sent as ints; only agentButtonSkin is returned raw, the other two become
         * booleans.
         */
        public static final class OnlineSwitchConfig {
            @SerializedName(value = "robotIntercept")
            private int robotIntercept;
            @SerializedName(value = "agentButtonSkin")
            private int agentButtonSkin;
            @SerializedName(value = "manualEnter")
            private int manualEnter;

            public int getAgentButtonSkin() {
                return agentButtonSkin;
            }

            /**
             * True only for exactly 1: 0, 2 or a missing key (read as 0) all give false.
             */
            public boolean isManualEnter() {
                return manualEnter == 1;
            }

            /**
             * Same rule as isManualEnter: robotIntercept must equal 1.
             */
            public boolean isRobotIntercept() {
                return robotIntercept == 1;
            }

        }

        /**
         * Quick question entry; only its name is exposed.
         */
        public static final class QuQuestion {
            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "name")
            private String name;
            @SerializedName(value = "type")
            private String type;

            public String getName() {
                return name;
            }

        }

        /**
         * Top-level related question group: a top name and its manual questions, each linked to a
         * RelatedCategory.
         */
        public static final class RelatedQuestionGroup {
            @SerializedName(value = "positionOrder")
            private int positionOrder;
            @SerializedName(value = "appCode")
            private String appCode;
            @SerializedName(value = "questionGroupTopName")
            private String questionGroupTopName;
            @SerializedName(value = "relatedManualQuestions")
            private List<RelatedManualQuestion> relatedManualQuestions;

            public String getQuestionGroupTopName() {
                return questionGroupTopName;
            }

            public List<RelatedManualQuestion> getRelatedManualQuestions() {
                return relatedManualQuestions;
            }

            /**
             * One related manual question with its group name and the category it links to.
             */
            public static final class RelatedManualQuestion {
                @SerializedName(value = "id")
                private int id;
                @SerializedName(value = "positionOrder")
                private int positionOrder;
                @SerializedName(value = "questionGroupName")
                private String questionGroupName;
                /**
                 * Null when the question has no relatedCategory key.
                 */
                @SerializedName(value = "relatedCategory")
                private RelatedCategory relatedCategory;

                public String getQuestionGroupName() {
                    return questionGroupName;
                }

                public RelatedCategory getRelatedCategory() {
                    return relatedCategory;
                }

                /**
                 * Category carrying skill, queue and satisfaction options; also used by
                 * CommonQuestionGroup, and its SatisfyDataConfig by QuestionDetailResponse.
                 */
                public static final class RelatedCategory {
                    @SerializedName(value = "id")
                    private int id;
                    @SerializedName(value = "skill")
                    private String skill;
                    @SerializedName(value = "queue")
                    private String queue;
                    /**
                     * Null when satisfyConfig is absent, so getSatisfyConfig may return null.
                     */
                    @SerializedName(value = "satisfyConfig")
                    private SatisfyDataConfig satisfyConfig;

                    public String getQueue() {
                        return queue;
                    }

                    public SatisfyDataConfig getSatisfyConfig() {
                        return satisfyConfig;
                    }

                    public String getSkill() {
                        return skill;
                    }

                    /**
                     * Satisfaction options: a list for satisfied, a list for unsatisfied and a
                     * description; the lists are the only mutable part of this reply tree besides
                     * CommonQuestion.selected.
                     */
                    public static final class SatisfyDataConfig {
                        @SerializedName(value = "satisfyData")
                        private List<String> satisfyData;
                        @SerializedName(value = "unSatisfyData")
                        private List<String> unSatisfyData;
                        @SerializedName(value = "satisfyDesc")
                        private String satisfyDesc;

                        public List<String> getSatisfyData() {
                            return satisfyData;
                        }

                        public String getSatisfyDesc() {
                            return satisfyDesc;
                        }

                        public List<String> getUnSatisfyData() {
                            return unSatisfyData;
                        }

                        /**
                         * Replaces the list reference as given; a null argument makes
                         * getSatisfyData return null.
                         */
                        public void setSatisfyData(List<String> satisfyData) {
                            this.satisfyData = satisfyData;
                        }

                        /**
                         * Same as setSatisfyData, for the unsatisfied list.
                         */
                        public void setUnSatisfyData(List<String> unSatisfyData) {
                            this.unSatisfyData = unSatisfyData;
                        }

                    }

                }

            }

        }

        /**
         * Shortcut card with a code, icon, name and a jump target described by jumpType and
         * jumpUrl.
         */
        public static final class ShortCardItem {
            @SerializedName(value = "cardCode")
            private String cardCode;
            @SerializedName(value = "iconUrl")
            private String iconUrl;
            /**
             * Primitive, so a missing jumpType reads as 0.
             */
            @SerializedName(value = "jumpType")
            private int jumpType;
            @SerializedName(value = "shortName")
            private String shortName;
            @SerializedName(value = "jumpUrl")
            private String jumpUrl;

            public String getCardCode() {
                return cardCode;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getJumpType() {
                return jumpType;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getShortName() {
                return shortName;
            }

        }

        /**
         * Welcome message; title is parsed but only content and telephone are exposed.
         */
        public static final class WelcomeMessage {
            @SerializedName(value = "title")
            private String title;
            @SerializedName(value = "content")
            private String content;
            /**
             * A string, so the text is kept exactly as sent.
             */
            @SerializedName(value = "telephone")
            private String telephone;

            public String getContent() {
                return content;
            }

            public String getTelephone() {
                return telephone;
            }

        }

    }

}
