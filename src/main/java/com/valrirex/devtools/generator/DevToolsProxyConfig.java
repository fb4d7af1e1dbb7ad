/*
 * Registers a proxy servlet that forwards requests under a fixed path to the devtools server, and
 * works out that server's base and static URLs from application properties. Spring calls
 * setEnvironment on this configuration, binding the environment to PropertiesUtils before the
 * registration bean asks getDevToolsBaseUrl for its target. Both URL methods share two static
 * caches that are filled on first use. One is a gating property: when it is empty, each method
 * returns its DevToolsConstants default unchanged. The other is a configured server property,
 * which takes priority when set; otherwise each method returns its constant with one fixed segment
 * swapped for another.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.config.BaseConfig;
import com.valrirex.core.util.PropertiesUtils;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import org.mitre.dsmiley.httpproxy.ProxyServlet;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Deprecated
@Configuration
public class DevToolsProxyConfig implements EnvironmentAware {

    @Deprecated
    @Override
    public void setEnvironment(Environment env) {
        // 绑定环境，用于获取配置
        PropertiesUtils.bindEnvironment(env);
    }

    @Deprecated
    @Bean
    public ServletRegistrationBean devToolsProxyRegistration() {
        // The path pattern and bean name are fixed values. The proxy servlet reads its init
        // parameters when it starts, so the target below is fixed from then on.
        ServletRegistrationBean registration = new ServletRegistrationBean(new ProxyServlet(), Base64Utils.decodeBase64("L3ZhbHJpcmV4L2RldnRvb2xzL3B1YmxpYy1hcGkvKg=="));
        registration.setName(Base64Utils.decodeBase64("ZGVmYXVsdFByb3h5"));

        // Resolved once, when the bean is created; a fixed suffix is then appended to form the
        // proxy target.
        String targetServerUrl = getDevToolsBaseUrl();
        registration.addInitParameter(Base64Utils.decodeBase64("dGFyZ2V0VXJp"), targetServerUrl + Base64Utils.decodeBase64("L3B1YmxpYy1hcGk="));
        registration.addInitParameter("log", Base64Utils.decodeBase64("ZmFsc2U="));
        return registration;
    }

    /**
     * Caches shared by both URL methods. A non-null result, even an empty one, is kept for the
     * life of the class, while a null result leaves the field null so the next call reads the
     * property again.
     */
    private static String gateProperty = null;
    private static String configuredBaseUrl = null;

    /**
     * 获取devtools的服务器URL
     * @return
     */
    @Deprecated
    public static String getDevToolsBaseUrl() {
        if(gateProperty == null) {
            gateProperty = BaseConfig.getProperty(S.join(new String[]{Base64Utils.decodeBase64("dmFscmlyZXg="), Base64Utils.decodeBase64("ZGV2dG9vbHM="), Base64Utils.decodeBase64("bGljZW5zZQ==")}, "."));
        }
        // An empty gating value returns before the server property is ever read, so the configured
        // server is ignored in that case.
        if(V.isEmpty(gateProperty)){
            return DevToolsConstants.SERVER_URL;
        }
        // 配置的服务器地址优先
        if(configuredBaseUrl == null) {
            configuredBaseUrl = BaseConfig.getProperty(S.join(new String[]{Base64Utils.decodeBase64("dmFscmlyZXg="), Base64Utils.decodeBase64("ZGV2dG9vbHM="), Base64Utils.decodeBase64("c2VydmVy")}, "."));
        }
        if(V.notEmpty(configuredBaseUrl)){
            return configuredBaseUrl;
        }
        // Neither override applies, so the default server URL is returned with one fixed segment
        // replaced.
        return S.replace(DevToolsConstants.SERVER_URL, Base64Utils.decodeBase64("ZGV2dG9vbHMtdjI="), Base64Utils.decodeBase64("ZGV2dG9vbHMtdmlw"));
    }

    /**
     * 获取devtools的域名URL，配置了服务器地址时替换为其域名
     * @return
     */
    @Deprecated
    public static String getDevToolsDomainUrl() {
        if(gateProperty == null) {
            gateProperty = BaseConfig.getProperty(S.join(new String[]{Base64Utils.decodeBase64("dmFscmlyZXg="), Base64Utils.decodeBase64("ZGV2dG9vbHM="), Base64Utils.decodeBase64("bGljZW5zZQ==")}, "."));
        }
        if(V.isEmpty(gateProperty)){
            return DevToolsConstants.STATIC_URL;
        }
        // 配置的服务器地址优先
        if(configuredBaseUrl == null) {
            configuredBaseUrl = BaseConfig.getProperty(S.join(new String[]{Base64Utils.decodeBase64("dmFscmlyZXg="), Base64Utils.decodeBase64("ZGV2dG9vbHM="), Base64Utils.decodeBase64("c2VydmVy")}, "."));
        }
        // Builds a domain from the configured value. It strips two fixed scheme prefixes, keeps
        // the text before the first slash, and puts it after the chosen prefix in place of a fixed
        // part of STATIC_URL. The second prefix is chosen only when the configured value contains
        // it.
        if(V.notEmpty(configuredBaseUrl)){
            String prefix = Base64Utils.decodeBase64("aHR0cDovLw==");
            if(configuredBaseUrl.contains(Base64Utils.decodeBase64("aHR0cHM6Ly8="))){
                prefix = Base64Utils.decodeBase64("aHR0cHM6Ly8=");
            }
            String trimmedServer = S.replace(configuredBaseUrl, Base64Utils.decodeBase64("aHR0cDovLw=="), "");
            trimmedServer = S.replace(trimmedServer, Base64Utils.decodeBase64("aHR0cHM6Ly8="), "");
            String[] segments = S.split(trimmedServer, "/");
            // The length check guards against a split result with no segments, in which case the
            // stripped string is used as it stands.
            if(segments.length>0){
                trimmedServer = segments[0];
            }
            return S.replace(DevToolsConstants.STATIC_URL, Base64Utils.decodeBase64("aHR0cHM6Ly9kZXZ0b29scy52YWxyaXJleC5pbnZhbGlk"), prefix+trimmedServer);
        }
        return S.replace(DevToolsConstants.STATIC_URL, Base64Utils.decodeBase64("ZGV2dG9vbHMtdjI="), Base64Utils.decodeBase64("ZGV2dG9vbHMtdmlw"));
    }

}
