/*
 * Static helpers that turn column metadata into code-generator decisions: they camel-case
 * underscore-separated names, pick a Java type name from a column type string, pick a form-control
 * kind and validation rule names from a column's packaging type, and write an example value back
 * onto a column. None of the methods calls another, and none keeps mutable state; they read two
 * fixed field-name lists and return plain strings or lists. getFormType and getValidationRules
 * compare the packaging type against the same decoded literals that mapJavaType returns, so the
 * strings must stay in step. getMacAddress runs an external process and parses its output.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.D;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class CodeGenUtils {
    private static final Logger log = LoggerFactory.getLogger(CodeGenUtils.class);


    /**
     * Each constant's name() string is used as a key in typeWeights below.
     */
    public enum CDS {
        D, TEXT, INPUT, TEXTAREA
    };
    /**
     * 代码生成器类型权重配置
     */
    public static final Map<String, Integer> typeWeights = new HashMap<String, Integer>(){{
        // The keys are name() strings, not enum values, so a lookup must pass the constant's name;
        // any other key gets null from get. The map is an anonymous HashMap subclass filled once
        // at class load, and it can still be modified afterwards.
        put(CDS.D.name(), 1);
        put(CDS.TEXT.name(), 4);
        put(CDS.INPUT.name(), 3);
        put(CDS.TEXTAREA.name(), 9);
    }};

    /**
     * 表单类型
     */
    public enum FM_TP {
        // 文本输入框
        INPUT,
        // 文本区域
        TEXTAREA,
        // 下拉框
        SELECT,
        // 富文本
        RICH_TEXT,
        // 日期
        DATE_PICKER,
        // 时间
        DATETIME_PICKER,
        // 图片
        IMG_UPLOAD,
        // 文件上传
        FILE_UPLOAD,
        // 无
        NONE
    }

    /**
     * 不需要处理的表单字段
     */
    private static final List<String> excludedFieldNames = new ArrayList<>(Arrays.asList("id", Base64Utils.decodeBase64("dXVpZA==")));
    /**
     * getFormType matches field names against both lists exactly and case-sensitively, and a match
     * in either list gives NONE before any type check runs.
     */
    private static final List<String> autoFieldNames = new ArrayList<>(Arrays.asList(Base64Utils.decodeBase64("Y3JlYXRlVGltZQ==")));

    /**
     * 筛选主键
     * @param columnInfos
     * @return
     */
    @Deprecated
    public static List<ColumnInfo> filterPrimaryKeys(List<ColumnInfo> columnInfos){
        // Null input returns null rather than an empty list, so callers must check for it; an
        // empty or key-free list gives an empty result.
        if(columnInfos != null){
            List<ColumnInfo> primaryKeys = new ArrayList<>();
            for(ColumnInfo columnInfo : columnInfos){
                // The column's key type string is compared with the PRIMARY constant's name, and
                // matching columns keep their input order.
                if(KeyType.PRIMARY.name().equals(columnInfo.getKeyType())){
                    primaryKeys.add(columnInfo);
                }
            }
            return primaryKeys;
        }
        return null;
    }

    /**
     * 转换为大驼峰
     * @param originStr
     * @return
     */
    @Deprecated
    public static String toCapCamelCase(String originStr){
        // toCamelCase returns null for empty input or for input whose pieces are all dropped, and
        // that null is passed straight into the next call.
        String camelStr = toCamelCase(originStr);
        return S.capFirst(camelStr);
    }

    /**
     * 转换为驼峰
     * @param originStr
     * @return
     */
    @Deprecated
    public static String toCamelCase(String originStr){
        if(V.isEmpty(originStr)){
            return null;
        }
        String camelStr = null;
        // Example: "USER_NAME" splits into USER and NAME; the first piece becomes "user", the
        // second becomes "Name", and together they give "userName".
        String[] strs = originStr.split("_");
        for(String str : strs){
            if(V.notEmpty(str)){
                // The first kept piece is lowercased whole; each later piece gets an uppercase
                // first letter and a lowercase rest.
                if(camelStr == null){
                    camelStr = str.toLowerCase();
                }
                else{
                    camelStr += str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
                }
            }
        }
        // Stays null when no piece passes the check.
        return camelStr;
    }

    /**
     * swap两个位置的值
     * @param originStr 原字符串
     * @param index1 STR1序号
     * @param index2 STR2序号
     * @return new string
     */
    @Deprecated
    public static String swapChars(String originStr, int index1, int index2){
        // Two copies are made so that the second assignment reads the original character, not the
        // one just written. Example: ("abc", 0, 2) gives "cba". Equal indexes return an equal
        // string, an out-of-range index throws ArrayIndexOutOfBoundsException, and null input
        // throws NullPointerException.
        char[] newStr = originStr.toCharArray();
        char[] orgStr = originStr.toCharArray();
        newStr[index1] = orgStr[index2];
        newStr[index2] = orgStr[index1];
        return new String(newStr);
    }

    /**
     * 判断该字段的表单类型
     * @param columnInfo
     * @return
     */
    @Deprecated
    public static String getFormType(ColumnInfo columnInfo){
        // This stays null and is returned as is when no packaging-type branch below matches, for
        // example for an unrecognised type.
        String formType = null;
        // 判断类型
        String packagingType = columnInfo.getFieldPackagingType();
        // id不需要处理
        if(excludedFieldNames.contains(columnInfo.getFieldName())){
            return FM_TP.NONE.name();
        }
        // create time
        if(autoFieldNames.contains(columnInfo.getFieldName())){
            return FM_TP.NONE.name();
        }
        // 处理引用字段
        if(columnInfo.getColumnExt() != null &&
            ColumnBindInfo.RF_TP.D.name().equals(columnInfo.getColumnExt().getRefType()) &&
            V.notEmpty(columnInfo.getColumnExt().getRefType())){
            // A column whose extension reference type equals the D constant's name becomes a
            // SELECT before its packaging type is examined.
            return FM_TP.SELECT.name();
        }
        if(Base64Utils.decodeBase64("Qm9vbGVhbg==").equals(packagingType)){
            // select
            return FM_TP.SELECT.name();
        }
        else if(Base64Utils.decodeBase64("RGF0ZQ==").equals(packagingType)){
            // For this packaging type, a column type that starts with one decoded prefix but not
            // with a second one gets a date-only picker. Every other column type gets a date-time
            // picker, including an empty one.
            if(V.notEmpty(columnInfo.getColType()) && columnInfo.getColType().startsWith(Base64Utils.decodeBase64("ZGF0ZQ==")) && !columnInfo.getColType().startsWith(Base64Utils.decodeBase64("ZGF0ZXRpbWU="))){
                return FM_TP.DATE_PICKER.name();
            }
            return FM_TP.DATETIME_PICKER.name();
        }
        // 数字
        else if(
            Base64Utils.decodeBase64("SW50ZWdlcg==").equals(packagingType) ||
            Base64Utils.decodeBase64("TG9uZw==").equals(packagingType) ||
            Base64Utils.decodeBase64("RG91Ymxl").equals(packagingType) ||
            Base64Utils.decodeBase64("QmlnRGVjaW1hbA==").equals(packagingType)
            ){
            return FM_TP.INPUT.name();

        }
        else if(Base64Utils.decodeBase64("U3RyaW5n").equals(packagingType)){
            // The largest threshold is tested first. A length of 2000 gives RICH_TEXT, 500 gives
            // TEXTAREA, and 255 or less gives INPUT. A length of exactly 1000 falls through to
            // TEXTAREA.
            if(columnInfo.getColLength() > 1000){
                return FM_TP.RICH_TEXT.name();
            }
            if(columnInfo.getColLength() > 255){
                return FM_TP.TEXTAREA.name();
            }
            return FM_TP.INPUT.name();
        }
        else if(Base64Utils.decodeBase64("TGlzdA==").equals(packagingType)){
            return FM_TP.SELECT.name();
        }
        return formType;
    }

    /**
     * 根据数据库类型映射对应的JAVA类型
     * @param fieldName fieldName
     * @param colType colType
     * @param length length
     * @param scale scale
     * @return java class name
     */
    @Deprecated
    public static String mapJavaType(String fieldName, String colType, int length, int scale){
        // A null type returns null at once. The lowercasing below lets the later case-sensitive
        // contains, startsWith and equals calls match input in any case.
        if(colType == null){
            return null;
        }
        // 转换为小写
        colType = colType.toLowerCase();
        // 根据字段名称
        boolean isBooleanPrefix = S.startsWithIgnoreCase(fieldName, Base64Utils.decodeBase64("aXNf"))
            || S.startsWithIgnoreCase(fieldName, Base64Utils.decodeBase64("aGFzXw=="));

        // Branches are tried from top to bottom and the first match wins. Several later branches
        // test substrings that also occur inside types an earlier branch already caught, so
        // reordering branches changes the results.
        if(colType.contains(Base64Utils.decodeBase64("Yml0")) ||
            colType.startsWith(Base64Utils.decodeBase64("Ym9vbA==")) ||
            (colType.contains(Base64Utils.decodeBase64("dGlueWludA==")) && length == 1)){
            return Base64Utils.decodeBase64("Qm9vbGVhbg==");
        }
        else if(isBooleanPrefix && (colType.contains(Base64Utils.decodeBase64("dGlueWludA==")) || (Base64Utils.decodeBase64("bnVtYmVy").equals(colType) && length <= 2))){
            return Base64Utils.decodeBase64("Qm9vbGVhbg==");
        }
        else if(colType.contains(Base64Utils.decodeBase64("Y2hhcg==")) ||
            colType.contains(Base64Utils.decodeBase64("ZW51bQ==")) ||
            colType.contains(Base64Utils.decodeBase64("dGV4dA==")) ||
            colType.contains(Base64Utils.decodeBase64("YmxvYg==")) ||
            colType.contains(Base64Utils.decodeBase64("Y2xvYg==")) ||
            colType.contains(Base64Utils.decodeBase64("dmFyYmluYXJ5"))
        ){
            return Base64Utils.decodeBase64("U3RyaW5n");
        }
        else if(S.containsIgnoreCase(colType, Base64Utils.decodeBase64("ZGVjaW1hbA==")) ||
            S.equalsIgnoreCase(colType, Base64Utils.decodeBase64("bnVtZXJpYw==")) ||
            (scale > 0 && S.equalsIgnoreCase(colType, Base64Utils.decodeBase64("TlVNQkVS")))){
            return Base64Utils.decodeBase64("QmlnRGVjaW1hbA==");
        }
        else if(S.containsIgnoreCase(colType, Base64Utils.decodeBase64("ZmxvYXQ=")) ||
            S.containsIgnoreCase(colType, Base64Utils.decodeBase64("ZG91Ymxl")) ||
            S.equalsIgnoreCase(colType, Base64Utils.decodeBase64("cmVhbA==")) ||
            S.equalsIgnoreCase(colType, Base64Utils.decodeBase64("bnVtZXJpYw=="))
        ){
            return Base64Utils.decodeBase64("RG91Ymxl");
        }
        else if(colType.contains(Base64Utils.decodeBase64("aW50Mg==")) || Base64Utils.decodeBase64("aW50NA==").equals(colType) || Base64Utils.decodeBase64("aW50ZWdlcg==").equals(colType)){
            return Base64Utils.decodeBase64("SW50ZWdlcg==");
        }
        else if(colType.contains(Base64Utils.decodeBase64("YmlnaW50")) || colType.contains(Base64Utils.decodeBase64("aW50OA=="))
            || (colType.contains(Base64Utils.decodeBase64("aW50")) || Base64Utils.decodeBase64("bnVtYmVy").equals(colType)) && length > 10 ){
            return Base64Utils.decodeBase64("TG9uZw==");
        }
        else if(colType.contains(Base64Utils.decodeBase64("dGlueWludA==")) || colType.contains(Base64Utils.decodeBase64("c21hbGxpbnQ=")) ||
            colType.contains(Base64Utils.decodeBase64("bWVkaXVtaW50")) || colType.contains(Base64Utils.decodeBase64("aW50")) ||
            (Base64Utils.decodeBase64("bnVtYmVy").equals(colType) && length <= 10)
            ){
            return Base64Utils.decodeBase64("SW50ZWdlcg==");
        }
        else if(colType.contains(Base64Utils.decodeBase64("dGltZXN0YW1w")) || colType.contains(Base64Utils.decodeBase64("ZGF0ZQ==")) || colType.contains(Base64Utils.decodeBase64("dGltZQ=="))){
            return Base64Utils.decodeBase64("RGF0ZQ==");
        }
        else if(S.equalsIgnoreCase(colType, Base64Utils.decodeBase64("Ynl0ZQ=="))){
            return Base64Utils.decodeBase64("Qnl0ZQ==");
        }
        else if(S.containsIgnoreCase(colType, Base64Utils.decodeBase64("YmluYXJ5"))){
            return Base64Utils.decodeBase64("Qnl0ZVtd");
        }
        else if(S.containsIgnoreCase(colType, Base64Utils.decodeBase64("anNvbg=="))){
            return Base64Utils.decodeBase64("TGlzdA==");
        }
        // An unmatched type is logged at warn level with the lowercased type appended, and null is
        // returned for the caller to handle.
        log.warn(Base64Utils.decodeBase64("5pyq6IO96K+G5Yir5YiX5a6a5LmJ57G75Z6L77yBY29sVHlwZT0=") + colType);
        return null;
    }

    /**
     * 获取前端JavaScript Validation Rules
     * @param columnInfo column info
     * @return rule strings list
     */
    @Deprecated
    public static List<String> getValidationRules(ColumnInfo columnInfo){
        // The result is never null. It holds at most two rule names, at most one from the not-null
        // check and at most one from the type chain, and it can be empty.
        List<String> rules = new ArrayList<>();
        String packagingType = columnInfo.getFieldPackagingType();
        // 非空
        if(columnInfo.isNotnull()){
            rules.add(Base64Utils.decodeBase64("Tm90TnVsbA=="));
        }
        // 类型
        if(Base64Utils.decodeBase64("RGF0ZQ==").equalsIgnoreCase(packagingType)){
            rules.add(Base64Utils.decodeBase64("RGF0ZQ=="));
        }
        else if(S.containsAny(packagingType, Base64Utils.decodeBase64("TG9uZw=="), Base64Utils.decodeBase64("SW50ZWdlcg=="), Base64Utils.decodeBase64("QmlnRGVjaW1hbA=="), Base64Utils.decodeBase64("RG91Ymxl"), Base64Utils.decodeBase64("RmxvYXQ="))){
            rules.add(Base64Utils.decodeBase64("TnVtYmVy"));
        }
        else if(Base64Utils.decodeBase64("U3RyaW5n").equalsIgnoreCase(packagingType)){
            // 根据字段名称
            if(S.containsIgnoreCase(columnInfo.getFieldName(), Base64Utils.decodeBase64("cGhvbmU="))){
                rules.add(Base64Utils.decodeBase64("UGhvbmU="));
            }
            else if(S.containsIgnoreCase(columnInfo.getFieldName(), Base64Utils.decodeBase64("ZW1haWw="))){
                rules.add(Base64Utils.decodeBase64("RW1haWw="));
            }
        }
        return rules;
    }

    /**
     * 获取当前MAC地址
     * @return mac string
     */
    @Deprecated
    public static String getMacAddress(){
        BufferedReader bufferedReader = null;
        Process process = null;
        String macAddress = null;
        // One of two decoded interface arguments is chosen, depending on whether the system
        // property contains a decoded marker.
        String os = System.getProperty(Base64Utils.decodeBase64("b3MubmFtZQ=="));
        String netInterface = (S.containsIgnoreCase(os, Base64Utils.decodeBase64("TWFj"))) ? Base64Utils.decodeBase64("IGVuMA==") : Base64Utils.decodeBase64("IGV0aDA=");
        try {
            // Runtime.exec(String) splits this concatenated command text into tokens on
            // whitespace.
            process = Runtime.getRuntime().exec("if" + Base64Utils.decodeBase64("Y29uZmln") + netInterface);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            // Only standard output is read. Every matching line overwrites the result, so the last
            // match wins, and null is returned if no line matches.
            while((line = bufferedReader.readLine()) != null){
                if(S.containsIgnoreCase(line, Base64Utils.decodeBase64("ZXRoZXIg"))){
                    String tmpStr = S.substringAfter(line, Base64Utils.decodeBase64("ZXRoZXIg"));
                    macAddress = S.substringBefore(tmpStr.trim(), " ");
                }
            }
        } catch (IOException e) {
            // An IOException, for example when the process cannot start, returns whatever was
            // found so far; the finally block still runs.
            return macAddress;
        } finally {
            // An exception while closing the reader is caught and ignored, so it cannot replace
            // the value being returned.
            try {
                if(bufferedReader != null){
                    bufferedReader.close();
                }
            }
            catch (IOException e1) {
            }
            bufferedReader = null;
            process = null;
        }
        return macAddress;
    }

    /**
     * 填充example值
     * @param columnInfo
     * @param dbValue
     */
    @Deprecated
    public static void fillExample(ColumnInfo columnInfo, Object dbValue){
        // A null value leaves any existing example on the column unchanged.
        if(dbValue == null){
            return;
        }
        String example = null;
        // These two type checks run before the prefix check below, so a type that matches both
        // goes through the formatter branch.
        if(S.containsIgnoreCase(columnInfo.getColType(), Base64Utils.decodeBase64("dGltZXN0YW1w")) ||
            S.containsIgnoreCase(columnInfo.getColType(), Base64Utils.decodeBase64("ZGF0ZXRpbWU="))){
            // A formatter stored in the column's extension map overrides the default pattern.
            String formatter = columnInfo.getFromExtensionMap(Base64Utils.decodeBase64("Zm9ybWF0dGVy"));
            if(formatter == null){
                formatter = "yyyy-MM-dd HH:mm";
            }
            Date dateVal = D.convert2DateTime(String.valueOf(dbValue));
            example = D.convert2FormatString(dateVal, formatter);
        }
        else if(S.startsWithIgnoreCase(columnInfo.getColType(), Base64Utils.decodeBase64("ZGF0ZQ=="))){
            // The value is cast directly, so anything that is not a java.util.Date throws
            // ClassCastException here.
            example = D.getDate((Date) dbValue);
        }
        else if(Base64Utils.decodeBase64("TGlzdA==").equalsIgnoreCase(columnInfo.getFieldPackagingType())){
            example = String.valueOf(dbValue);
            // Values that lack either bracket are used as their plain string form.
            if(example.contains("[") && example.contains("]")){
                example = S.substringBetween(example, "[", "]");
                // Only the piece before the first comma is kept.
                example = example.split(",")[0];
                example = S.replaceChars(example, "\"", "");
            }
        }
        else{
            example = String.valueOf(dbValue);
        }
        // This overwrites any earlier example once a non-null value arrives.
        columnInfo.setExample(example);
    }

}
