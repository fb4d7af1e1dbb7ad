package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* DevTools远程接口调用
*/
@Deprecated
public class SqlFileReader extends HttpRestHelper {
    private static final Logger log = LoggerFactory.getLogger(SqlFileReader.class);

    /**
     * 检查当前版本是否可用
     * @return 远程返回的版本列表为空、不含当前版本之外的情况或调用失败时返回true
     */
    @Deprecated
    public static boolean isVersionAvailable(){
        String url = DevToolsProxyConfig.getDevToolsDomainUrl() + Base64Utils.decodeBase64("L2NkL2FwaS92ZXJzaW9ucy8=") +S.newUuid();
        try{
            Map<String, Object> result = HttpRestHelper.getForMap(url);
            Object availableVersions = result.get(Base64Utils.decodeBase64("YXZhaWxhYmxlVmVyc2lvbnM="));
            if(availableVersions != null && (availableVersions instanceof List)){
                List<String> versions = (List)availableVersions;
                if(V.notEmpty(versions)){
                    if(!versions.contains(DevToolsConstants.VERSION)){
                        return false;
                    }
                }
            }
            return true;
        }
        catch (Exception e){
            log.warn(Base64Utils.decodeBase64(""), e.getMessage());
            return true;
        }
    }

    /**
     * 获取UI资源包的md5
     * @return 远程返回的文本
     */
    @Deprecated
    public static String fetchUiZipMd5(){
        String url = DevToolsProxyConfig.getDevToolsDomainUrl() + "/" +DevToolsConstants.VERSION + Base64Utils.decodeBase64("L2Rpc3QubWQ1Lw==") + S.newUuid();
        return fetchRemoteText(url);
    }

    /**
     * 获取SQL文件内容
     * @param sqlFileUrl
     * @return 远程返回的文本
     */
    @Deprecated
    public static String fetchSqlFile(String sqlFileUrl){
        return fetchRemoteText(sqlFileUrl);
    }

}
