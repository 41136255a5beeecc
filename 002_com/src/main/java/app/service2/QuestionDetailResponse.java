/*
 * Gson model of a question-detail reply: data holds a related category, groups of related
 * questions, and the service-hours state with its notice. Each group lists manual questions, and
 * each question points to a category that names its skill, queue, service hours and satisfaction
 * options. Both category classes here reuse SatisfyDataConfig from ServiceConfigResponse, so both
 * replies parse satisfaction data into one type. The only logic is in the isWork and
 * getNotWorkDesc defaults; everything else returns the parsed field as is, null when its key is
 * missing.
 */
package app.service2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.service.R;

import java.util.List;

public final class QuestionDetailResponse {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    /**
     * Stays null when the reply has no data key, so getData() must be checked before use.
     */
    @SerializedName(value = "data")
    private QuestionDetail data;

    public QuestionDetail getData() {
        return data;
    }

    public static final class QuestionDetail {
        @SerializedName(value = "relatedCategory")
        private ServiceSkill relatedCategory;
        /**
         * Null when the key is missing; Gson does not substitute an empty list.
         */
        @SerializedName(value = "relatedQuestions")
        private List<QuestionGroup> relatedQuestions;
        @SerializedName(value = "isNotWorkDesc")
        private String isNotWorkDesc;
        /**
         * Primitive, so a missing key reads as false.
         */
        @SerializedName(value = "showRelatedQuestions")
        private boolean showRelatedQuestions;
        /**
         * Boxed so an absent isWork stays null and can be told from an explicit false.
         */
        @SerializedName(value = "isWork")
        private Boolean isWork;

        public ServiceSkill getRelatedCategory() {
            return relatedCategory;
        }

        public List<QuestionGroup> getRelatedQuestions() {
            return relatedQuestions;
        }

        public boolean isShowRelatedQuestions() {
            return showRelatedQuestions;
        }

        /**
         * Treats a missing flag as in service: null gives true, and only an explicit false gives
         * false.
         */
        public boolean isWork() {
            return this.isWork == null ? true : isWork;
        }

        /**
         * Falls back to a localized resource string when the server text is null or empty; a
         * non-empty text such as "Closed" is returned unchanged.
         */
        public String getNotWorkDesc() {
            return TextUtils.isEmpty(isNotWorkDesc)
                    ? BaseApplication.getInstance().getString(R.string.space_service_cts_not_in_service_time_toast)
                    : isNotWorkDesc;
        }

        /**
         * One titled group of related questions, with top and sub names, light and dark icons, and
         * its list of manual questions; positionOrder and appCode are parsed but have no getter.
         */
        public static final class QuestionGroup {
            @SerializedName(value = "questionGroupSubName")
            private String questionGroupSubName;
            @SerializedName(value = "relatedManualQuestions")
            private List<GroupQuestion> relatedManualQuestions;
            @SerializedName(value = "questionGroupDarkIcon")
            private String questionGroupDarkIcon;
            @SerializedName(value = "questionGroupTopName")
            private String questionGroupTopName;
            @SerializedName(value = "positionOrder")
            private int positionOrder;

            @SerializedName(value = "appCode")
            private String appCode;
            @SerializedName(value = "questionGroupIcon")
            private String questionGroupIcon;

            public String getDarkIcon() {
                return questionGroupDarkIcon;
            }

            public String getIcon() {
                return questionGroupIcon;
            }

            public String getSubName() {
                return questionGroupSubName;
            }

            public String getTopName() {
                return questionGroupTopName;
            }

            public List<GroupQuestion> getRelatedManualQuestions() {
                return relatedManualQuestions;
            }

            /**
             * One manual question inside a group, holding its description, group name and the
             * category it links to.
             */
            public static final class GroupQuestion {
                @SerializedName(value = "id")
                private int id;
                @SerializedName(value = "questionSubDes")
                private String questionSubDes;
                @SerializedName(value = "relatedCategory")
                private QuestionCategory relatedCategory;

                @SerializedName(value = "positionOrder")
                private int positionOrder;
                @SerializedName(value = "questionGroupName")
                private String questionGroupName;

                public String getQuestionGroupName() {
                    return questionGroupName;
                }

                public String getQuestionSubDes() {
                    return questionSubDes;
                }

                public QuestionCategory getRelatedCategory() {
                    return relatedCategory;
                }

                /**
                 * Category of a manual question; like ServiceSkill, but also carrying its own
                 * service-hours flag and work-time text.
                 */
                public static final class QuestionCategory {
                    @SerializedName(value = "id")
                    private int id;
                    @SerializedName(value = "skill")
                    private String skill;
                    @SerializedName(value = "queue")
                    private String queue;
                    /**
                     * Shares its type with ServiceSkill and the service config reply.
                     */
                    @SerializedName(value = "satisfyConfig")
                    private ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig satisfyConfig;
                    /**
                     * Primitive int, so a missing exclusiveTag reads as 0.
                     */
                    @SerializedName(value = "exclusiveTag")
                    private int exclusiveTag;

                    @SerializedName(value = "typeName")
                    private String typeName;
                    /**
                     * Boxed for the same reason as QuestionDetail.isWork: a missing key must stay
                     * distinguishable from false.
                     */
                    @SerializedName(value = "isWork")
                    private Boolean isWork;
                    @SerializedName(value = "workTime")
                    private String workTime;

                    @SerializedName(value = "externalTypeName")
                    private String externalTypeName;
                    /**
                     * Left null, not empty, when the key is absent, so callers must check before
                     * iterating.
                     */
                    @SerializedName(value = "backgroundLabels")
                    private List<String> backgroundLabels;

                    public List<String> getBackgroundLabels() {
                        return backgroundLabels;
                    }

                    public int getExclusiveTag() {
                        return exclusiveTag;
                    }

                    public String getExternalTypeName() {
                        return externalTypeName;
                    }

                    public String getQueue() {
                        return queue;
                    }

                    public ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig getSatisfyConfig() {
                        return satisfyConfig;
                    }

                    public String getSkill() {
                        return skill;
                    }

                    public String getTypeName() {
                        return typeName;
                    }

                    /**
                     * Same null-means-in-service rule as QuestionDetail.isWork, applied per
                     * category: null gives true.
                     */
                    public boolean isWork() {
                        return this.isWork == null ? true : isWork;
                    }

                    public String getWorkTime() {
                        return workTime;
                    }

                }

            }

        }

        /**
         * Category attached to the whole detail reply; same fields as QuestionCategory minus
         * isWork and workTime, so service hours here come only from QuestionDetail.
         */
        public static final class ServiceSkill {
            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "skill")
            private String skill;
            @SerializedName(value = "queue")
            private String queue;
            /**
             * Typed with the SatisfyDataConfig class from ServiceConfigResponse, so both replies
             * parse satisfaction options into the same type.
             */
            @SerializedName(value = "satisfyConfig")
            private ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig satisfyConfig;
            @SerializedName(value = "exclusiveTag")
            private int exclusiveTag;

            @SerializedName(value = "typeName")
            private String typeName;
            @SerializedName(value = "externalTypeName")
            private String externalTypeName;
            @SerializedName(value = "backgroundLabels")
            private List<String> backgroundLabels;

            public List<String> getBackgroundLabels() {
                return backgroundLabels;
            }

            public int getExclusiveTag() {
                return exclusiveTag;
            }

            public String getExternalTypeName() {
                return externalTypeName;
            }

            public String getQueue() {
                return queue;
            }

            public ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig getSatisfyConfig() {
                return satisfyConfig;
            }

            public String getSkill() {
                return skill;
            }

            public String getTypeName() {
                return typeName;
            }

        }

    }

}
