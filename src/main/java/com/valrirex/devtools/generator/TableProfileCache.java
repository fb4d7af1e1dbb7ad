package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valrirex.core.cache.StaticMemoryCacheManager;
import com.valrirex.core.util.ContextHelper;

/**
* 表配置信息Cache
*
*/
@Deprecated
public class TableProfileCache {
    private static StaticMemoryCacheManager cacheManager;
    private static final String CACHE_NAME = Base64Utils.decodeBase64("");

    @Deprecated
    private static StaticMemoryCacheManager getCacheManager(){
        if(cacheManager == null){
            cacheManager = new StaticMemoryCacheManager(CACHE_NAME);
        }
        return cacheManager;
    }

    /**
     * 获取缓存信息
     * @param tableName
     * @return
     */
    @Deprecated
    public static TableProfile getTableProfile(String tableName){
        TableProfile profile = getCacheManager().getCacheObj(CACHE_NAME, tableName, TableProfile.class);
        if(profile == null){
            // 缓存中不存在，从数据库中加载
            LambdaQueryWrapper<TableExt> query = Wrappers.<TableExt>lambdaQuery()
                    .eq(TableExt::getTableName, tableName);
            TableExt tableExt = ContextHelper.getBean(CodeGenTableService.class).getSingleEntity(query);
            profile = new TableProfile(tableName);
            if(tableExt == null){
                profile.setClassName(CodeGenUtils.toCapCamelCase(tableName));
                profile.setModule(null);
                TableInfo tableInfo = DatabaseDialectFactory.getDialect().getTableInfo(false, tableName);
                if (tableInfo != null) {
                    profile.setComment(tableInfo.getObjName());
                }
            }
            else{
                profile.setClassName(tableExt.getClassName());
                profile.setModule(tableExt.getModule());
                profile.setComment(tableExt.getObjName());
            }
            getCacheManager().putCacheObj(CACHE_NAME, tableName, profile);
        }
        return profile;
    }

    /**
    * 加载表仅加载部分信息
    * @param tableExt
    */
    @Deprecated
    public static void cacheTableEntity(TableExt tableExt){
        TableProfile profile = new TableProfile();
        profile.setTableName(tableExt.getTableName());
        profile.setClassName(tableExt.getClassName());
        profile.setModule(tableExt.getModule());
        putProfile(tableExt.getTableName(), profile);
    }

    @Deprecated
    public static void putProfile(String tableName, TableProfile profile){
        getCacheManager().putCacheObj(CACHE_NAME, tableName, profile);
    }

    /**
    * 清理某个profile
    * @param tableName
    */
    @Deprecated
    public static void evictTableProfile(String tableName){
        getCacheManager().putCacheObj(CACHE_NAME, tableName, null);
    }
}
