/*
 * Holds a personalized cluster decoded from JSON: the outer bean carries the request id, the
 * group-wide ClusterPublicInfo and the ClusterItem list, and each item nests its own label,
 * product list, flash sale session and community data. Every type here exposes only getters, so
 * nothing in these classes changes a value after decoding. Fields with an initializer keep that
 * value when the JSON leaves the key out, which is where the -1, 1 and empty-title defaults come
 * from. Any other absent object, list or string reads back as null, and absent numbers read back
 * as 0, so callers check before use.
 */
package com.vivo.space.jsonparser.personalized;

import java.util.List;

/**
 * The user cluster (personalized floor) as the server sends it, in the recommend list or in the
 * group feed answer; Gson fills it.
 */
public final class ClusterBean {
    /**
     * Only stored and returned here; nothing in this class uses the id itself.
     */
    private String requestId;
    private ClusterPublicInfo publicInfo;
    /**
     * Has no initializer, so it is null rather than an empty list when the answer carries no items
     * key.
     */
    private List<ClusterItem> items;

    public final String getRequestId() {
        return requestId;
    }

    public final ClusterPublicInfo getPublicInfo() {
        return publicInfo;
    }

    public final List<ClusterItem> getItems() {
        return items;
    }

    /**
     * Group-wide data: the group, its titles, icon and jump url.
     */
    public static final class ClusterPublicInfo {
        /**
         * A long, read back as 0 when the JSON leaves it out.
         */
        private long userGroupId;
        private String groupName;
        private String firstTitle;
        private String defaultTitle;
        private String secondTitle;
        private String bottomTitle;
        private String jumpUrl;
        private String iconUrl;
        /**
         * Starts at 1, so a missing key reads as 1. A value in the JSON replaces it, including 0.
         */
        private int startCounts = 1;
        private String dmpLabel;
        /**
         * An int with no initializer, so it is 0 whenever the key is absent.
         */
        private int showUser;

        public final long getUserGroupId() {
            return userGroupId;
        }

        public final String getGroupName() {
            return groupName;
        }

        public final String getFirstTitle() {
            return firstTitle;
        }

        public final String getDefaultTitle() {
            return defaultTitle;
        }

        public final String getSecondTitle() {
            return secondTitle;
        }

        public final String getBottomTitle() {
            return bottomTitle;
        }

        public final String getJumpUrl() {
            return jumpUrl;
        }

        public final String getIconUrl() {
            return iconUrl;
        }

        public final int getStartCounts() {
            return startCounts;
        }

        public final String getDmpLabel() {
            return dmpLabel;
        }

        public final int getShowUser() {
            return showUser;
        }
    }

    /**
     * One content of the cluster; contentType (ClusterType) says which of commodities, tapInfo and
     * community it carries.
     */
    public static final class ClusterItem {
        /**
         * Read back as 0 when absent, unlike contentType, which has its own default.
         */
        private int keyId;
        /**
         * Starts at -1, so an item sent without a type reads back as -1 rather than 0. Callers
         * that branch on the type get this value for a missing key.
         */
        private int contentType = -1;
        private String contentName;
        private String contentImg;
        private String jumpUrl;
        /**
         * Has no default of its own, so a missing position reads as 0 and cannot be told apart
         * from a real first position.
         */
        private int position;
        /**
         * Starts empty, so a missing key reads back as an empty string instead of null. An
         * explicit JSON null still replaces it with null.
         */
        private String showTitle = "";
        /**
         * The colour fields stay the raw strings the server sends; nothing here parses or checks
         * them, so any parsing happens in the caller.
         */
        private String backgroundColor;
        private String buttonBackgroundColor;
        private String buttonTextColor;
        private String titleColor;
        private String buttonText;
        private LabelItem labelItem;
        /**
         * Null when the key is absent; whether it, tapInfo or community is filled depends on the
         * item's content type.
         */
        private List<ClusterCommodity> commodities;
        private ClusterTap tapInfo;
        private ClusterCommunity community;

        public final int getKeyId() {
            return keyId;
        }

        public final int getContentType() {
            return contentType;
        }

        public final String getContentName() {
            return contentName;
        }

        public final String getContentImg() {
            return contentImg;
        }

        public final String getJumpUrl() {
            return jumpUrl;
        }

        public final int getPosition() {
            return position;
        }

        public final String getShowTitle() {
            return showTitle;
        }

        public final String getBackgroundColor() {
            return backgroundColor;
        }

        public final String getButtonBackgroundColor() {
            return buttonBackgroundColor;
        }

        public final String getButtonTextColor() {
            return buttonTextColor;
        }

        public final String getTitleColor() {
            return titleColor;
        }

        public final String getButtonText() {
            return buttonText;
        }

        public final LabelItem getLabelItem() {
            return labelItem;
        }

        public final List<ClusterCommodity> getCommodities() {
            return commodities;
        }

        public final ClusterTap getTapInfo() {
            return tapInfo;
        }

        public final ClusterCommunity getCommunity() {
            return community;
        }

        /**
         * Corner label of a content.
         */
        public static final class LabelItem {
            /**
             * Kept as a string like the rest of the label, with no conversion here.
             */
            private String tagId;
            private String text;
            private String textColor;
            private String backgroundColor;

            public final String getTagId() {
                return tagId;
            }

            public final String getText() {
                return text;
            }

            public final String getTextColor() {
                return textColor;
            }

            public final String getBackgroundColor() {
                return backgroundColor;
            }
        }

        public static final class ClusterCommodity {
            private String skuId;
            private String spuId;
            private String name;
            private String imageUrl;
            /**
             * Both prices stay strings as sent, so callers do any formatting or arithmetic.
             */
            private String marketPrice;
            private String netPrice;
            private String jumpUrl;

            public final String getSkuId() {
                return skuId;
            }

            public final String getSpuId() {
                return spuId;
            }

            public final String getName() {
                return name;
            }

            public final String getImageUrl() {
                return imageUrl;
            }

            public final String getMarketPrice() {
                return marketPrice;
            }

            public final String getNetPrice() {
                return netPrice;
            }

            public final String getJumpUrl() {
                return jumpUrl;
            }
        }

        /**
         * Flash sale session: tapTime is the time left in ms, refreshRate how often to reload.
         */
        public static final class ClusterTap {
            private long tapId;
            /**
             * A long, so it holds spans past the int range; 0 when the key is absent.
             */
            private long tapTime;
            /**
             * 0 when the key is absent, since it has no initializer.
             */
            private int refreshRate;
            private String color;

            public final long getTapId() {
                return tapId;
            }

            public final long getTapTime() {
                return tapTime;
            }

            public final int getRefreshRate() {
                return refreshRate;
            }

            public final String getColor() {
                return color;
            }
        }

        /**
         * Community content; subId is -1 when there is none.
         */
        public static final class ClusterCommunity {
            /**
             * The community content id, 0 when absent; unlike subId it has no -1 default.
             */
            private long id;
            /**
             * Starts at -1, so a missing key gives -1 and never 0.
             */
            private int subId = -1;
            private String title;
            private String jumpUrl;
            /**
             * Null when the community content has no interaction block, so its titles and icon
             * must be checked before use.
             */
            private InteractionInfo interaction;

            public final long getId() {
                return id;
            }

            public final int getSubId() {
                return subId;
            }

            public final String getTitle() {
                return title;
            }

            public final String getJumpUrl() {
                return jumpUrl;
            }

            public final InteractionInfo getInteraction() {
                return interaction;
            }
        }

        /**
         * Title, colour and icon shown while the user interaction content leads the cluster.
         */
        public static final class InteractionInfo {
            private String interactiveTitle;
            private String interactiveTitleColor;
            private String interactiveIconUrl;
            private String defaultInteractiveTitle;

            public final String getInteractiveTitle() {
                return interactiveTitle;
            }

            public final String getInteractiveTitleColor() {
                return interactiveTitleColor;
            }

            public final String getInteractiveIconUrl() {
                return interactiveIconUrl;
            }

            public final String getDefaultInteractiveTitle() {
                return defaultInteractiveTitle;
            }
        }
    }
}
