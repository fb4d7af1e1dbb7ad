/*
 * Prepares the devtools UI by keeping a version-named zip under a resolved local path. The zip is
 * fetched from the configured devtools domain when it is absent or when its MD5 differs from the
 * stored checksum, and is then extracted into a static directory under the class root. installUi
 * drives that sequence and returns false instead of throwing. Because downloadFile and unzip log
 * their own errors and swallow them, installUi detects a failed download by checking whether the
 * zip exists afterwards. cleanOldUi deletes the extraction directory.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.V;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.DigestUtils;

/**
 * devtools-UI资源文件下载
 *
 */
@Deprecated
public class UiResourceInstaller {
    private static final Logger log = LoggerFactory.getLogger(UiResourceInstaller.class);

    /**
     * 检测是否已初始化
     * @return
     */
    @Deprecated
    public static boolean isUiReady(){
        // Readiness is whatever SqlFileReader.isVersionAvailable reports; no file is inspected
        // here.
        return SqlFileReader.isVersionAvailable();
    }

    /**
     * 安装UI
     * @param trialLicense
     * @return
     */
    @Deprecated
    public static boolean installUi(TrialLicense trialLicense){
        try{
            File uiZipFile = getUiZipFile();
            if (uiZipFile == null){
                log.warn(Base64Utils.decodeBase64("5qOA5rWL6L+Q6KGM5pe2546v5aKD5byC5bi477yM5peg5rOV6K+G5Yir55uu5qCH6Lev5b6E77yB"));
                return false;
            }
            boolean needDownload = true;
            if (uiZipFile.exists()) {
                // 找到动态md5存储文件并读取
                String fileMd5 = SqlFileReader.fetchUiZipMd5();
                String fileHexMd5 = computeFileMd5(uiZipFile);
                // Downloads when no checksum is stored or when the two differ (case ignored).
                // Since computeFileMd5 returns an empty string on read errors, an unreadable zip
                // also mismatches a stored value and is fetched again.
                needDownload = V.isEmpty(fileMd5) || !fileMd5.equalsIgnoreCase(fileHexMd5);
            }
            if (needDownload) {
                // 下载资源文件
                String url = DevToolsProxyConfig.getDevToolsDomainUrl() + "/" + DevToolsConstants.VERSION + Base64Utils.decodeBase64("L2Rpc3Quemlw");
                String path = FilePathHelper.resolvePath(null);
                // downloadFile deletes any existing zip first and only logs errors, so a failed
                // download normally leaves no file for the check below.
                downloadFile(url, path, uiZipFile);
            }
            if (!uiZipFile.exists()){
                log.warn(Base64Utils.decodeBase64("5Yid5aeL5YyWZGV2dG9vbHMgVUkg5byC5bi477yM6K+356iN5ZCO5bCd6K+V6YeN5paw5ZCv5Yqo77yB"));
                return false;
            }
            // Extraction runs on every successful call, even when the zip was already current.
            unzip(uiZipFile.getAbsolutePath());
            return true;
        } catch (Exception e){
            log.warn(Base64Utils.decodeBase64("6I635Y+WZGV2dG9vbHPotYTmupDmlofku7blvILluLg6IHt9"), e.getMessage());
        }
        return false;
    }


    /**
     * 清除旧的UI文件
     */
    @Deprecated
    public static void cleanOldUi() {
        try {
            String staticPath = getUiStaticDir();
            if (V.isEmpty(staticPath)) {
                return;
            }
            File dir = new File(staticPath);
            // 清除旧文件
            if (dir != null && dir.exists()) {
                // Deletes the whole extraction directory recursively; any error is swallowed and
                // the method just returns.
                FileUtils.forceDelete(dir);
            }
        } catch (Exception e){
        }
    }

    /**
     * 获取ZIP文件
     * @return
     */
    @Deprecated
    private static File getUiZipFile(){
        // The name is "v" plus the version plus a decoded suffix, so each version gets its own
        // zip, and a version change finds no file and triggers a download.
        String zipFileName = "v" + DevToolsConstants.VERSION + Base64Utils.decodeBase64("LnppcA==");
        String filePath = FilePathHelper.resolvePath(zipFileName);
        return new File(filePath);
    }

    /**
     * 获取静态文件目录
     * @return
     */
    @Deprecated
    private static String getUiStaticDir(){
        String classDir = BuildPathResolver.getClassRootDirectory();
        // Ends with a separator, so unzip can append entry names by plain concatenation.
        return classDir + Base64Utils.decodeBase64("c3RhdGlj") + File.separator + Base64Utils.decodeBase64("dmFscmlyZXg=") + File.separator;
    }

    @Deprecated
    private static void downloadFile(String downloadUrl, String path, File destFile) {
        try {
            URL url = new URL(downloadUrl);
            // 设置存储路径
            File dir = new File(path);
            // Creates the download directory, including missing parents, before writing into it.
            if (!dir.exists()){
                //创建一个目录
                FileUtils.forceMkdir(dir);
            }
            if (destFile.exists()) {
                FileUtils.forceDelete(destFile);
            }
            FileUtils.copyURLToFile(url, destFile);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("5Yqg6L296LWE5rqQ5paH5Lu25byC5bi4OiB7fQ=="), e.getMessage());
        }
    }

    @Deprecated
    public static void unzip(String zipFile) {
        String outputDirectory = getUiStaticDir();
        // Entry names are read with the decoded charset name; try-with-resources closes the
        // archive on exit.
        try(ZipFile zip = new ZipFile(zipFile, Charset.forName(Base64Utils.decodeBase64("VVRGLTg=")))) {
            // This canonical base path is the reference for each entry's containment check.
            File baseDir = new File(outputDirectory).getCanonicalFile();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(outputDirectory + entry.getName());
                // Entries whose canonical path falls outside the base directory, such as a name
                // starting with ../, are skipped rather than written.
                if (!isWithinDirectory(baseDir, file)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    FileUtils.forceMkdir(file);
                } else {
                    InputStream in = zip.getInputStream(entry);
                    // copyInputStreamToFile creates missing parent directories, so a file entry
                    // needs no preceding directory entry.
                    FileUtils.copyInputStreamToFile(in, file);
                }
            }
        } catch (Exception e) {
            // A failure stops extraction at that entry; files already written stay in place.
            log.warn(Base64Utils.decodeBase64("5Yid5aeL5YyW6LWE5rqQ5paH5Lu25byC5bi4OiB7fQ=="), e.getMessage());
        }
    }

    private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // Adding the separator to the prefix stops a sibling such as base-other from matching
        // base; the base path itself also counts as inside.
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    @Deprecated
    private static String computeFileMd5(File file){
        try(FileInputStream fis = new FileInputStream(file)){
            // Returns a lowercase hex digest; installUi compares it without regard to case.
            return DigestUtils.md5DigestAsHex(fis);
        } catch (Exception e){
            // On any read error the empty string comes back, which installUi treats as a mismatch
            // when a checksum is stored.
            return "";
        }
    }
}
