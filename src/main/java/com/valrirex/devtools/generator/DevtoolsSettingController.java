package com.valrirex.devtools.generator;

import com.valrirex.core.vo.JsonResult;

import io.swagger.v3.oas.annotations.Hidden;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Devtools设置
 *
 */
@Hidden
@RestController
@RequestMapping("/valrirex/devtools/au")
@Deprecated
public class DevtoolsSettingController{
    private static final Logger log = LoggerFactory.getLogger(DevtoolsSettingController.class);

    @Autowired
    private LicenseCache service;

    /**
     * 获取 用户设置信息
     */
    @OperationLog
    @GetMapping("/usi")
    @Deprecated
    public JsonResult getUsi() {
        UserProfile userProfile = service.loadLicense();
        return JsonResult.OK(userProfile);
    }

    /**
     * 保存 用户设置信息
     */
    @OperationLog
    @PostMapping("/sv")
    @Deprecated
    public JsonResult saveSettings(@Valid @RequestBody UserProfile userProfile) {
        boolean saved = service.saveLicense(userProfile);
        if (!saved) {
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("5L+d5a2Y55So5oi36K6+572u5aSx6LSl"));
        }
        return JsonResult.OK(Base64Utils.decodeBase64("5L+d5a2Y55So5oi36K6+572u5oiQ5Yqf"));
    }

}
