package com.valrirex.core.util;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the host framework's string helper: commons-lang3 StringUtils plus the members
 * the devtools add-on calls that it lacks.
 */
public class S extends StringUtils {

    /** joins the items with "," */
    public static String join(Iterable<?> items) {
        return join(items, ",");
    }

    public static String joinWith(String separator, Iterable<?> items) {
        return join(items, separator);
    }

    /** replaces every occurrence of the search text (not character by character) */
    public static String replaceChars(String text, String search, String replacement) {
        return replace(text, search, replacement);
    }

    /** splits a comma separated text, null gives an empty list */
    public static List<String> splitToList(String text) {
        if (text == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(split(text, ",")));
    }

    /** "userList" gives "user_list" */
    public static String toSnakeCase(String camelCase) {
        if (camelCase == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char ch : camelCase.toCharArray()) {
            if (Character.isUpperCase(ch)) {
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '_') {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /** "SERVICE_IMPL" and "service_impl" give "serviceImpl" */
    public static String toLowerCaseCamel(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean upperNext = false;
        for (char ch : text.toLowerCase().toCharArray()) {
            if (ch == '_' || ch == '-') {
                upperNext = sb.length() > 0;
            } else {
                sb.append(upperNext ? Character.toUpperCase(ch) : ch);
                upperNext = false;
            }
        }
        return sb.toString();
    }

    public static String capFirst(String text) {
        return capitalize(text);
    }

    public static String uncapFirst(String text) {
        return uncapitalize(text);
    }

    /** collapses each run of white space to one space, then trims */
    public static String removeDuplicateBlank(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("\\s+", " ").trim();
    }

    public static String newUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** null stays null, anything else its text */
    public static String valueOf(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
