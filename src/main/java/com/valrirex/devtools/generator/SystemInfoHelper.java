/*
 * Collects a description of the host into a ClientInfo and keeps it for the life of the class:
 * computer name, an operating system property, the uid from the license cache file, a hardware
 * identifier and the database type from ContextHelper. getSystemInfo is synchronized and builds
 * the cache only on its first call, so later changes to the cache file or environment are not
 * seen. The hardware identifier comes from the first non-null of the local interface address,
 * CodeGenUtils and ClassProbe. Whichever value is found is passed through Encryptor.encrypt before
 * it is cached.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.Encryptor;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统信息
 */
@Deprecated
public class SystemInfoHelper {
    private static final Logger log = LoggerFactory.getLogger(SystemInfoHelper.class);

    // 硬件ID
    private static String cachedHardwareId = null;
    /**
     * This is built once by getSystemInfo and reused afterwards. Access is guarded by that
     * method's synchronized lock.
     */
    private static ClientInfo cachedSystemInfo = null;

    /**
     * 获取缓存的信息
     */
    @Deprecated
    public static synchronized ClientInfo getSystemInfo() {
        if(cachedSystemInfo == null) {
            cachedSystemInfo = new ClientInfo();
            cachedSystemInfo.setCn(getComputerName())
                    .setOs(System.getProperty(Base64Utils.decodeBase64("b3MubmFtZQ==")))
                    .setLc(getCachedUid())
                    .setCt(getHardwareId())
                    .setDt(ContextHelper.getDatabaseType());
        }
        return cachedSystemInfo;
    }

    @Deprecated
    private static String getComputerName() {
        // An environment variable whose name is decoded from Base64 is tried first. The macOS
        // branch runs only when V.notEmpty rejects that value.
        String name = System.getenv().get(Base64Utils.decodeBase64("Q09NUFVURVJOQU1F"));
        if (V.notEmpty(name)) {
            return name;
        }
        String os = System.getProperty(Base64Utils.decodeBase64("b3MubmFtZQ=="));
        // Mac 依然需要处理
        if (S.containsIgnoreCase(os, "Mac")) {
            Process process = null;
            BufferedReader br = null;
            try {
                // On macOS, a command decoded from Base64 is run and its output is scanned. In a
                // line containing Darwin Kernel, the text between the leading Darwin and Darwin
                // Kernel becomes the name. An IOException from running or reading the command is
                // swallowed, and name then keeps its environment value.
                process = Runtime.getRuntime().exec(Base64Utils.decodeBase64("dW5hbWUgLWE="));
                br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line = null;
                while ((line = br.readLine()) != null) {
                    if (S.containsIgnoreCase(line, "Darwin Kernel")) {
                        Pattern pattern = Pattern.compile("Darwin (.*?) Darwin Kernel");
                        Matcher matcher = pattern.matcher(line);
                        // If a line holds several matches, the last one wins.
                        while (matcher.find()) {
                            name = matcher.group(1);
                            name = S.trim(name);
                        }
                        // 去掉最后一个空格后的部分
                        if (V.notEmpty(name)) {
                            String[] segments = S.split(name, " ");
                            if(segments.length > 1) {
                                List<String> leadingWords = new ArrayList<>();
                                for(int i=0; i<segments.length-1; i++) {
                                    leadingWords.add(segments[i]);
                                }
                                name = S.join(leadingWords, " ");
                            }
                        }
                    }
                }
            }
            catch (IOException e) {}
            finally {
                try {
                    if(br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    // ignore
                }
                br = null;
                process = null;
            }
        }
        // This is null when the variable is unset and the host is not macOS, or when no Darwin
        // line matched.
        return name;
    }

    @Deprecated
    private static String getHardwareId() {
        // This is filled on the first non-null result. If all three sources return null, the field
        // stays null and the sources are tried again on the next call.
        if(cachedHardwareId == null) {
            cachedHardwareId = getMacAddress();
            if (cachedHardwareId == null) {
                cachedHardwareId = CodeGenUtils.getMacAddress();
            }
            if(cachedHardwareId == null) {
                cachedHardwareId = ClassProbe.readCacheVersion();
            }
            if(cachedHardwareId != null) {
                cachedHardwareId = Encryptor.encrypt(cachedHardwareId, "UTF-8");
            }
        }
        return cachedHardwareId;
    }

    @Deprecated
    private static String getMacAddress() {
        try {
            // getByInetAddress may return null for the local host address, and the chained call
            // then throws. The catch-all below turns that into a null result.
            byte[] mac = NetworkInterface.getByInetAddress(InetAddress.getLocalHost()).getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    sb.append(".");
                }
                // Each byte is masked to 0..255 and written as two lower-case hex digits, with
                // dots between the bytes. For example, byte -1 gives ff and byte 10 gives 0a,
                // because 0 + "a" concatenates.
                String hex = Integer.toHexString(mac[i] & 0xFF);
                sb.append(hex.length() == 1 ? 0 + hex : hex);
            }
            return sb.toString();
        } catch (Exception e) {}
        return null;
    }

    @Deprecated
    private static String getCachedUid() {
        // This reads the same cache file as LicenseCacheServiceImpl.loadLicense but applies no
        // prefix check, so any uid in the file is returned as stored. A read failure is logged and
        // yields null.
        String cachePath = FilePathHelper.resolvePath(UserProfile.CACHE_FILE_NAME + "." + DevToolsConstants.VERSION);
        File cacheFile = new File(cachePath);
        String content = null;
        if(cacheFile.exists()) {
            try {
                content = FileUtils.readFileToString(cacheFile, "UTF-8");
            }
            catch (IOException e) {
                log.error(Base64Utils.decodeBase64("6K+75Y+W57yT5a2Y5paH5Lu25Ye66ZSZOiB7fQ=="), e.getMessage());
            }
        }
        UserProfile profile = null;
        if(V.notEmpty(content)) {
            profile = JSON.parseObject(content, UserProfile.class);
        }
        String strUid = null;
        if(profile != null) {
            strUid = profile.getUid();
        }
        return strUid;
    }

}
