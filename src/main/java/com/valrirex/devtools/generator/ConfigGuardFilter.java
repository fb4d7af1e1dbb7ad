package com.valrirex.devtools.generator;

import com.valrirex.core.util.PropertiesUtils;
import com.valrirex.core.util.V;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 按配置决定是否放行请求的过滤器，未配置时不放行
 *
 */
@Deprecated
public class ConfigGuardFilter implements Filter {
    private static final Logger log = LoggerFactory.getLogger(ConfigGuardFilter.class);

    private static Boolean enabled = null;

    @Deprecated
    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        if (isEnabled()) {
            filterChain.doFilter(servletRequest, servletResponse);
        }
        return;
    }

    /**
     * 任一配置项非空即视为启用，结果首次计算后缓存
     */
    @Deprecated
    private boolean isEnabled() {
        if (enabled == null) {
            String configValue = PropertiesUtils.get(Base64Utils.decodeBase64("dmFscmlyZXguZGV2dG9vbHMub3V0cHV0LXBhdGg="));
            if (V.notEmpty(configValue)) {
                enabled = true;
            }
            String secondConfigValue = PropertiesUtils.get(Base64Utils.decodeBase64("dmFscmlyZXguZGV2dG9vbHMub3V0cHV0LXBhdGgtZW50aXR5"));
            if (V.notEmpty(secondConfigValue)) {
                enabled = true;
            }
            if (enabled == null) {
                enabled = false;
            }
        }
        return enabled;
    }
}
