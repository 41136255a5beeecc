/*
 * Loads the bundled china-area.json area list once, in the static initializer, and turns it into
 * per-level node lists and a keyword list stored in AddressDataHolder. Java runs that initializer
 * before the first call to either static method, on whichever thread first touches the class.
 * getParseResult runs AddressDataHolder.parse on free text and keeps only the first result,
 * falling back to an empty ParseResult. parseAddress wraps that result into an immutable
 * ParsedAddress, turning every null field into a trimmed string. ParsedAddress then reports which
 * of name, phone, region and detailed address are present through a set of blank checks.
 */
package com.vivo.space.shop.address.addressparse;

import static textutil.BlankDetectBean.isNotBlank;

import com.google.gson.Gson;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okio.BufferedSource;
import okio.Okio;

/**
 * 1. 调用 parseAddress 获取解析后的地址模型
 * 2. 也可以调用 getParseResult 获取字符串的解析结果
 */
public final class AddressParser {

    /**
     * Tag for the static initializer's error logs; getParseResult logs under its own tag.
     */
    private static final String TAG = "AddressParse";

    static {
        // 读取一次 keywords，值未使用
        ArrayList previousKeywords = AddressDataHolder.keywords;
        BufferedSource source = null;
        String json;
        try {
            // The asset is opened through the application's resources, so BaseApplication must
            // already have an instance when this class initializes; the finally block closes the
            // buffered source whether or not reading succeeded.
            source = Okio.buffer(Okio.source(BaseApplication.getInstance().getResources().getAssets()
                    .open("china-area.json")));
            json = source.readUtf8();
        } catch (Exception e) {
            LogUtils.error(TAG, "getDefaultData ex: " + e.getMessage());
            json = "";
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    LogUtils.error(TAG, "finally close cause IOException:" + e.getMessage());
                }
            }
        }
        List<AreaData.Area> areas = new Gson().fromJson(json, AreaData.class).getAreas();
        // Each Area that Gson parsed is copied field by field into a new AreaNode, keeping file
        // order.
        ArrayList<AreaNode> nodes = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            AreaData.Area area = areas.get(i);
            AreaNode node = new AreaNode();
            node.setLevel(area.getLevel());
            node.setParentCode(area.getParentCode());
            node.setAreaCode(area.getAreaCode());
            node.setZipCode(area.getZipCode());
            node.setCityCode(area.getCityCode());
            node.setName(area.getName());
            node.setShortName(area.getShortName());
            nodes.add(node);
        }
        // 去掉名称过短或为空的市、区节点
        Iterator<AreaNode> iterator = nodes.iterator();
        while (iterator.hasNext()) {
            AreaNode node = iterator.next();
            if (!AreaEnum.CITY.getCode().equals(node.getLevel()) && !AreaEnum.DISTRICT.getCode().equals(node.getLevel())) {
                continue;
            }
            String name = node.getName();
            if ((name == null ? 0 : name.length()) <= 2) {
                iterator.remove();
                continue;
            }
            String sameName = node.getName();
            if (sameName == null ? false : sameName.equals("")) {
                iterator.remove();
            }
        }
        RootNodeFilter rootFilter = new RootNodeFilter();
        // The mode is fixed to PATH, so of the three switch branches only the PATH one runs.
        TreeUtils.Model model = TreeUtils.Model.PATH;
        List tree;
        if (model != null && !com.drakeet.multitype.b_2.d(nodes)) {
            ArrayList result = new ArrayList<>(nodes.size());
            tree = result;
            // Roots are the nodes accepted by RootNodeFilter; NodeSortKey gives them all the same
            // key, and sorting an ordered stream is stable, so the roots keep their order from
            // nodes.
            List roots = (List) nodes.stream().filter(rootFilter).sorted(Comparator.comparing(new NodeSortKey()))
                    .collect(Collectors.toList());
            for (int i = 0; i < roots.size(); i++) {
                LogUtils.debug("TreeUtils", "roots  == " + roots.get(i));
            }
            for (int i = 0; i < nodes.size(); i++) {
                LogUtils.debug("TreeUtils", "originData == " + nodes.get(i));
            }
            if (com.drakeet.multitype.b_2.d(roots)) {
                tree = Collections.EMPTY_LIST;
            } else {
                // The roots are the same instances taken from nodes, and AreaNode does not
                // override equals, so exactly those instances are removed and the list handed to
                // TreeUtils holds only non-root nodes.
                nodes.removeAll(roots);
                switch (model) {
                    case TREE:
                        for (int i = 0; i < roots.size(); i++) {
                            TreeNode root = (TreeNode) roots.get(i);
                            TreeUtils.buildTree(root, nodes);
                            result.add(root);
                        }
                        break;
                    case PATH:
                        // The list TreeUtils.collectSubtree returns for each root is appended to
                        // result, root by root; tree already refers to result.
                        for (int i = 0; i < roots.size(); i++) {
                            result.addAll(TreeUtils.collectSubtree((TreeNode) roots.get(i), nodes));
                        }
                        break;
                    case TREE_AND_PATH:
                        for (int i = 0; i < roots.size(); i++) {
                            TreeNode root = (TreeNode) roots.get(i);
                            TreeUtils.linkChildren(root, nodes);
                            result.add(root);
                        }
                        break;
                    default:
                        throw new RuntimeException();
                }
            }
        } else {
            tree = Collections.EMPTY_LIST;
        }
        // LevelGrouper supplies the grouping key, and groupingBy creates no entry for a key
        // without elements, so a level with no nodes leaves the matching AddressDataHolder field
        // null.
        Map levelGroups = (Map) tree.stream().collect(Collectors.groupingBy(new LevelGrouper()));
        AddressDataHolder.provinces = (List) levelGroups.get(AreaEnum.PROVINCE.getCode());
        AddressDataHolder.cities = (List) levelGroups.get(AreaEnum.CITY.getCode());
        AddressDataHolder.districts = (List) levelGroups.get(AreaEnum.DISTRICT.getCode());
        ArrayList keywords = new ArrayList<>();
        // The string is split on commas only, so each entry keeps any space that follows a comma.
        String[] words = " \u8be6\u7ec6\u5730\u5740, \u6536\u8d27\u5730\u5740, \u6536\u4ef6\u5730\u5740, \u5730\u5740, \u6240\u5728\u5730\u533a, \u5730\u533a,\u59d3\u540d, \u6536\u8d27\u4eba, \u6536\u4ef6\u4eba, \u8054\u7cfb\u4eba, \u6536, \u90ae\u7f16,\u8054\u7cfb\u7535\u8bdd,\u8054\u7cfb\u7535\u8a71, \u7535\u8bdd, \u7535\u8a71, \u8054\u7cfb\u4eba\u624b\u673a\u53f7\u7801, \u624b\u673a\u53f7\u7801, \u624b\u673a\u53f7,\u81ea\u6cbb\u533a\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212, \u7701\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212"
                .split(",");
        for (String word : words) {
            keywords.add(word);
        }
        // This new list replaces the one read at the top of the initializer.
        AddressDataHolder.keywords = keywords;
    }

    /**
     * 解析并返回地址模型 ParsedAddress，为 null 的字段以 "" 代替
     *
     * @param text 原地址信息
     */
    public static ParsedAddress parseAddress(String text) {
        // getParseResult never returns null, so its getters can be called directly.
        ParseResult parseResult = getParseResult(text);

        String name = parseResult.getName() != null ? parseResult.getName() : "";
        String backupPhone = parseResult.getBackupPhone() != null ? parseResult.getBackupPhone() : "";
        String phone = parseResult.getPhone() != null ? parseResult.getPhone() : "";
        String province = parseResult.getProvince() != null ? parseResult.getProvince() : "";
        String district = parseResult.getDistrict() != null ? parseResult.getDistrict() : "";
        String city = parseResult.getCity() != null ? parseResult.getCity() : "";
        // Missing parts still leave their separators, and only the ends are trimmed later:
        // province "P", city null, district "D" gives "P  D" with two inner spaces, while province
        // null, city "C", district "D" gives " C D", trimmed to "C D".
        String region = (parseResult.getProvince() != null ? parseResult.getProvince() : "")
                + " "
                + (parseResult.getCity() != null ? parseResult.getCity() : "")
                + " "
                + (parseResult.getDistrict() != null ? parseResult.getDistrict() : "");
        String address = parseResult.getAddress() != null ? parseResult.getAddress() : "";

        // Every field, region included, is trimmed, so a part made only of spaces ends up as an
        // empty string.
        return new ParsedAddress(
            name.trim(),
            backupPhone.trim(),
            phone.trim(),
            province.trim(),
            city.trim(),
            district.trim(),
            region.trim(),
            address.trim()
        );
    }

    /**
     * @param text 待解析的地址文本
     * @return 解析结果，若解析失败或无结果返回空 ParseResult
     */
    public static ParseResult getParseResult(String text) {
        // Any Throwable from AddressDataHolder.parse, errors included, is logged with a fixed
        // message and swallowed. When parsing fails or ArouterLogger.isListEmpty reports the list
        // empty, a new ParseResult with all fields null is returned; of several results only the
        // first is used.
        try {
            ArrayList<ParseResult> parse = AddressDataHolder.parse(text);
            if (!ArouterLogger.isListEmpty(parse)) {
                return parse.get(0);
            }
        } catch (Throwable e) {
            LogUtils.error("AddressParseHelper", "getParseResult parse is error");
        }
        return new ParseResult();
    }

    /**
     * 解析后的地址信息模型
     */
    public static final class ParsedAddress {

        /**
         * All fields are final and set once by the constructor; parseAddress always passes
         * trimmed, non-null strings.
         */
        private final String name;
        private final String backupPhone;
        private final String phone;
        private final String province;
        private final String city;
        private final String district;
        // 省 + " " + 市 + " " + 区
        private final String region;
        private final String address;

        public ParsedAddress(String name, String backupPhone, String phone, String province, String city, String district, String region, String address) {
            this.name = name;
            this.backupPhone = backupPhone;
            this.phone = phone;
            this.province = province;
            this.city = city;
            this.district = district;
            this.region = region;
            this.address = address;
        }

        public String getName() {
            return this.name;
        }

        public String getPhone() {
            return !isNotBlank(phone) ? phone : backupPhone;
        }

        /**
         * 地址描述
         */
        public String getRegion() {
            return this.region;
        }

        /**
         * 省、市、区信息至少有一项不为空
         */
        public boolean hasRegion() {
            // Blankness is judged by BlankDetectBean.isNotBlank, so the region counts as present
            // when any one of the three parts is non-blank.
            return isNotBlank(province) ||
                isNotBlank(city) ||
                isNotBlank(district);
        }

        /**
         * 名称、手机号码、省市信息、详细地址信息同时存在
         */
        public boolean isComplete() {
            // All four checks must pass, evaluated left to right with short-circuiting, so a true
            // result here also makes hasAny true.
            return isNotBlank(name) &&
                isNotBlank(getPhone()) &&
                hasRegion() &&
                isNotBlank(address);
        }

        /**
         * 名称、手机号码、省市信息、详细地址信息至少有一个存在
         */
        public boolean hasAny() {
            // By De Morgan's law this is always the negation of isEmpty.
            return isNotBlank(name) ||
                isNotBlank(getPhone()) ||
                hasRegion() ||
                isNotBlank(address);
        }

        /**
         * 名称、手机号码、省市信息、详细地址信息同时为空
         */
        public boolean isEmpty() {
            return !isNotBlank(name) &&
                !isNotBlank(getPhone()) &&
                !hasRegion() &&
                !isNotBlank(address);
        }

        /**
         * 仅详细地址信息存在
         */
        public boolean isOnlyAddress() {
            // Each isOnly method fixes all four presence flags to a different pattern, so for one
            // instance at most one of them is true, and none is true when isEmpty is.
            return !isNotBlank(name) &&
                !isNotBlank(getPhone()) &&
                !hasRegion() &&
                isNotBlank(address);
        }

        /**
         * 仅名称存在
         */
        public boolean isOnlyName() {
            return isNotBlank(name) &&
                !isNotBlank(getPhone()) &&
                !hasRegion() &&
                !isNotBlank(address);
        }

        /**
         * 仅手机号码存在
         */
        public boolean isOnlyPhone() {
            return !isNotBlank(name) &&
                isNotBlank(getPhone()) &&
                !hasRegion() &&
                !isNotBlank(address);
        }


        /**
         * 仅省市信息存在
         */
        public boolean isOnlyRegion() {
            return !isNotBlank(name) &&
                !isNotBlank(getPhone()) &&
                hasRegion() &&
                !isNotBlank(address);
        }


        /**
         * 地址信息
         */
        public String getAddress() {
            return this.address;
        }
    }

}
