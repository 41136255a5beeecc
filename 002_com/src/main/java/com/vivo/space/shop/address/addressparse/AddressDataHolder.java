package com.vivo.space.shop.address.addressparse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The area lists and label words AddressParser loads once, and the parsing of a pasted address:
 * phone numbers, postcode, province, city and district are taken out of the text; what follows
 * the region is the street address and the shortest word left is the name.
 */
public final class AddressDataHolder {

    /**
     * The area nodes of each level, each linked to its parent. Empty until AddressParser is loaded.
     */
    public static List provinces = Collections.EMPTY_LIST;
    public static List cities = Collections.EMPTY_LIST;
    public static List districts = Collections.EMPTY_LIST;

    /**
     * Label words such as "收货人" or "手机号" that a pasted address may carry; they are removed.
     */
    public static ArrayList keywords = new ArrayList();

    private static final Pattern MOBILE = Pattern.compile("(?:\\+?86)?(1[3-9]\\d{9})");
    private static final Pattern LANDLINE = Pattern.compile("0\\d{2,3}-?\\d{7,8}");
    private static final Pattern POSTCODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    private static final Pattern SEPARATORS = Pattern.compile("[,，;；:：、\\s]+");
    private static final int MAX_NAME_LENGTH = 6;

    private AddressDataHolder() {
    }

    /**
     * Parses text into one result; fields that are not found stay null.
     */
    public static ArrayList<ParseResult> parse(String text) {
        ArrayList<ParseResult> results = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return results;
        }
        ParseResult result = new ParseResult();
        String rest = text;
        for (Object keyword : keywords) {
            String word = keyword == null ? "" : keyword.toString().trim();
            if (!word.isEmpty()) {
                rest = rest.replace(word, " ");
            }
        }
        // Digits split by blanks or dashes, as in "138 1234 5678", are joined before matching.
        rest = rest.replaceAll("(?<=\\d)[ -](?=\\d)", "");

        Matcher mobile = MOBILE.matcher(rest);
        if (mobile.find()) {
            result.setPhone(mobile.group(1));
            rest = rest.substring(0, mobile.start()) + " " + rest.substring(mobile.end());
        }
        Matcher landline = LANDLINE.matcher(rest);
        if (landline.find()) {
            result.setBackupPhone(landline.group());
            rest = rest.substring(0, landline.start()) + " " + rest.substring(landline.end());
        }
        Matcher postcode = POSTCODE.matcher(rest);
        if (postcode.find()) {
            result.setPostcode(postcode.group());
            rest = rest.substring(0, postcode.start()) + " " + rest.substring(postcode.end());
        }
        rest = SEPARATORS.matcher(rest).replaceAll(" ").trim();

        // The region: the deepest level found decides the others through the parents.
        int regionEnd = -1;
        int regionStart = -1;
        AreaNode province = null;
        AreaNode city = null;
        AreaNode district = null;
        Match provinceMatch = findFirst(rest, provinces, null);
        if (provinceMatch != null) {
            province = provinceMatch.node;
            regionStart = provinceMatch.start;
            regionEnd = provinceMatch.end;
        }
        Match cityMatch = findFirst(rest, cities, province);
        if (cityMatch != null) {
            city = cityMatch.node;
            regionStart = regionStart < 0 ? cityMatch.start : regionStart;
            regionEnd = Math.max(regionEnd, cityMatch.end);
        }
        Match districtMatch = city == null && province != null ? null : findFirst(rest, districts, city);
        if (districtMatch == null && city == null && province != null) {
            districtMatch = findInProvince(rest, province);
        }
        if (districtMatch != null) {
            district = districtMatch.node;
            regionStart = regionStart < 0 ? districtMatch.start : regionStart;
            regionEnd = Math.max(regionEnd, districtMatch.end);
            if (city == null) {
                city = district.getParent();
            }
        }
        if (province == null && city != null) {
            province = city.getParent();
        }
        if (province != null) {
            result.setProvince(province.getName());
            result.setAreaLevel(AreaEnum.PROVINCE);
        }
        if (city != null) {
            result.setCity(city.getName());
            result.setAreaLevel(AreaEnum.CITY);
        }
        if (district != null) {
            result.setDistrict(district.getName());
            result.setAreaLevel(AreaEnum.DISTRICT);
        }

        // The street address runs from the end of the region to the next blank; without a region
        // it is the longest word. The name is the shortest word left.
        String before = regionStart >= 0 ? rest.substring(0, regionStart) : rest;
        String after = regionEnd >= 0 ? rest.substring(regionEnd).trim() : "";
        ArrayList<String> words = new ArrayList<>();
        if (regionEnd >= 0) {
            int blank = after.indexOf(' ');
            result.setAddress(blank < 0 ? after : after.substring(0, blank));
            if (blank >= 0) {
                addWords(words, after.substring(blank + 1));
            }
            addWords(words, before);
        } else {
            addWords(words, rest);
            String longest = null;
            for (String word : words) {
                if (longest == null || word.length() > longest.length()) {
                    longest = word;
                }
            }
            if (longest != null && longest.length() > MAX_NAME_LENGTH) {
                result.setAddress(longest);
                words.remove(longest);
            }
        }
        String name = null;
        for (String word : words) {
            if (word.length() <= MAX_NAME_LENGTH && (name == null || word.length() < name.length())) {
                name = word;
            }
        }
        result.setName(name);
        results.add(result);
        return results;
    }

    private static void addWords(ArrayList<String> words, String text) {
        for (String word : text.trim().split(" ")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
    }

    /**
     * The node of nodes, under parent when one is given, whose full or short name comes first in
     * text; the full name wins at the same place.
     */
    private static Match findFirst(String text, List nodes, AreaNode parent) {
        Match best = null;
        if (nodes == null) {
            return null;
        }
        for (Object item : nodes) {
            AreaNode node = (AreaNode) item;
            if (parent != null && node.getParent() != parent) {
                continue;
            }
            Match match = match(text, node);
            if (match != null && (best == null || match.start < best.start
                    || (match.start == best.start && match.end > best.end))) {
                best = match;
            }
        }
        return best;
    }

    /**
     * A district of any city of province, for text that names the province and district only.
     */
    private static Match findInProvince(String text, AreaNode province) {
        Match best = null;
        for (AreaNode cityNode : province.getChildren()) {
            Match match = findFirst(text, cityNode.getChildren(), null);
            if (match != null && (best == null || match.start < best.start)) {
                best = match;
            }
        }
        return best;
    }

    private static Match match(String text, AreaNode node) {
        String name = node.getName();
        if (!TextUtils.isEmpty(name)) {
            int index = text.indexOf(name);
            if (index >= 0) {
                return new Match(node, index, index + name.length());
            }
        }
        String shortName = node.getShortName();
        if (!TextUtils.isEmpty(shortName) && shortName.length() >= 2) {
            int index = text.indexOf(shortName);
            if (index >= 0) {
                return new Match(node, index, index + shortName.length());
            }
        }
        return null;
    }

    private static final class Match {
        final AreaNode node;
        final int start;
        final int end;

        Match(AreaNode node, int start, int end) {
            this.node = node;
            this.start = start;
            this.end = end;
        }
    }
}
