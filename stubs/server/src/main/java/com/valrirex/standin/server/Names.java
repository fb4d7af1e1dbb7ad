package com.valrirex.standin.server;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Devtools server stand-in: names of classes and fields derived from table and column names, and
 * field names looked up in Java sources.
 */
final class Names {

    private Names() {
    }

    /** "demo_dept_id" gives "demoDeptId" */
    static String camel(String snake) {
        StringBuilder result = new StringBuilder();
        boolean upper = false;
        for (char ch : snake.toCharArray()) {
            if (ch == '_') {
                upper = result.length() > 0;
            } else {
                result.append(upper ? Character.toUpperCase(ch) : ch);
                upper = false;
            }
        }
        return result.toString();
    }

    /** "deptName" gives "dept_name" */
    static String snake(String camel) {
        return camel.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    /** "demo_dept" gives "DemoDept" */
    static String className(String table) {
        return capitalize(camel(table.toLowerCase()));
    }

    static String capitalize(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    static String uncapitalize(String text) {
        return text.isEmpty() ? text : Character.toLowerCase(text.charAt(0)) + text.substring(1);
    }

    /** the name of the first field of the type declared in the source, else the fallback */
    static String fieldOfType(String source, String type, String fallback) {
        Matcher matcher = Pattern.compile("private\\s+" + Pattern.quote(type) + "\\s+(\\w+)\\s*[;=]").matcher(source == null ? "" : source);
        return matcher.find() ? matcher.group(1) : fallback;
    }
}
