package com.valrirex.devtools.generator;

import com.valrirex.core.entity.Dictionary;
import com.valrirex.core.holder.AnnotationRestApiHolder;
import com.valrirex.core.holder.api.RestApi;
import com.valrirex.core.service.DictionaryServiceExtProvider;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.DictionaryVO;
import com.valrirex.core.vo.JsonResult;
import com.valrirex.core.vo.LabelValue;
import com.valrirex.core.vo.Status;

import io.swagger.v3.oas.annotations.Hidden;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 字典解析Controller
 *
 */
@Hidden
@RestController
@RequestMapping("/valrirex/devtools")
@Deprecated
public class DictionaryController {
    private static final Logger log = LoggerFactory.getLogger(DictionaryController.class);

    @Autowired(required = false)
    private DictionaryServiceExtProvider dictionaryService;

    /**
     * 新增数据字典
     * @param dictVO
     * @return
     */
    @OperationLog
    @PostMapping("/dict/add")
    @Deprecated
    public JsonResult addDict(@RequestBody DictionaryVO dictVO){
        if(getDictionaryService().existsDictType(dictVO.getType())){
            return new JsonResult(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5a2X5YW457G75Z6L5bey5a2Y5Zyo"));
        }
        boolean success = false;
        if(GeneratorConfigHelper.isDictionaryProviderInApiOrCloud()){
            String appModule = GeneratorConfigHelper.getApplicationName();
            if(V.notEmpty(appModule)){
                dictVO.setAppModule(appModule);
                dictVO.getChildren().forEach(child -> child.setAppModule(appModule));
            }
            success = DictionaryRemoteClient.saveDictionary(dictVO);
        }
        else{
            success = getDictionaryService().createDictAndChildren(dictVO);
        }
        if(success){
            return JsonResult.OK(dictVO);
        }
        else{
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("5L+d5a2Y5pWw5o2u5a2X5YW45aSx6LSl"));
        }
    }

    /**
     * 检查字典是否有冲突
     * @param dictType
     * @return
     */
    @OperationLog
    @GetMapping("/dict/chk")
    @Deprecated
    public JsonResult checkDictType(@RequestParam("type") String dictType){
        if(getDictionaryService().existsDictType(dictType)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("5a2X5YW457G75Z6L5bey5a2Y5Zyo"));
        }
        return JsonResult.OK(Base64Utils.decodeBase64("5a2X5YW457G75Z6L5Y+v55So"));
    }

    /**
     * 列出数据字典列表
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping("/dict/list")
    @Deprecated
    public JsonResult listDictDefinitions() throws Exception {
        List<Dictionary> dictDefinitions = null;
        if(GeneratorConfigHelper.isDictionaryProviderInApiOrCloud()){
            dictDefinitions = DictionaryRemoteClient.getDictionaryList();
        }
        else{
            dictDefinitions = getDictionaryService().getDictDefinitionList();
        }
        return JsonResult.OK(dictDefinitions);
    }

    /**
     * 列出数据字典列表及字典项
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping("/dict/all")
    @Deprecated
    public JsonResult listAllDictVOs() throws Exception {
        List<DictionaryVO> dictVOs = null;
        if(GeneratorConfigHelper.isDictionaryProviderInApiOrCloud()){
            dictVOs = DictionaryRemoteClient.getDictionaryVOList();
        }
        else{
            dictVOs = getDictionaryService().getDictDefinitionVOList();
        }
        return JsonResult.OK(dictVOs);
    }

    /**
     * 加载字典项列表
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping("/dict/load/{code}")
    @Deprecated
    public JsonResult loadLabelValues(@PathVariable("code") String code) throws Exception {
        List<LabelValue> labelValues = getDictionaryService().getLabelValueList(code);
        // 若超过20个，只取前20个显示
        if(labelValues != null && labelValues.size() > 20){
            labelValues = labelValues.subList(0, 20);
        }
        return JsonResult.OK(labelValues);
    }

    /**
     * 获取资源路径
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping("/res/pth")
    @Deprecated
    public JsonResult getResourcePath() throws Exception {
        String path = BuildPathResolver.getClassRootDirectory();
        return JsonResult.OK(path);
    }

    /**
     * 重新加载class resources 信息
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping("/res/rfs")
    @Deprecated
    public JsonResult reloadResources() throws Exception {
        ClassProbe.deleteCacheFile();
        ClassProbe.deleteCacheFileByExt();
        return JsonResult.OK();
    }

    /**
     * 查询api列表
     * @param category 分类
     * @return
     */
    @OperationLog
    @GetMapping("/loadApiList/{category}")
    @Deprecated
    public JsonResult listApis(@PathVariable("category") String category){
        List<RestApi> apis = AnnotationRestApiHolder.getRestApiList(category);
        return JsonResult.OK(apis);
    }

    /**
     * 获取版本信息
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping("/ver")
    @Deprecated
    public JsonResult getVersion() throws Exception {
        return JsonResult.OK(DevToolsConstants.VERSION);
    }

    /************ private methods *************/

    @Deprecated
    private DictionaryServiceExtProvider getDictionaryService(){
        if(dictionaryService == null){
            log.error(Base64Utils.decodeBase64("5pyq5om+5Yiw5a6/5Li75bqU55So55qE5pWw5o2u5a2X5YW45pyN5Yqh"));
            return null;
        }
        return dictionaryService;
    }

}
