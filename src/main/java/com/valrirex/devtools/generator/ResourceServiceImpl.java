/*
 * Manages resource permission records, sending each call either to the remote auth-center API or
 * to the local database depending on GeneratorConfigHelper.isDictionaryProviderInApiOrCloud().
 * Menu listing returns top-level records, and menu saving validates, lowercases, de-duplicates and
 * stores one record stamped with the application name. Permission saving reads the list entry from
 * the caller's map to find or create a parent record for the class. It then removes that entry
 * from the map and turns each remaining key into child records. Remotely the whole child list is
 * put onto the parent in one call; locally children are synced, so missing keys are created and
 * stale keys deleted.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.service.impl.BaseServiceImpl;
import com.valrirex.core.util.BeanUtils;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.Status;
import com.valrirex.devtools.v2.mapper.ResourcePermissionMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Primary
@Service
@Deprecated
public class ResourceServiceImpl extends BaseServiceImpl<ResourcePermissionMapper,ResourcePermission> implements ResourceService {

    private static final Logger log = LoggerFactory.getLogger(ResourceServiceImpl.class);

    @Override
    @Deprecated
    public List<ResourcePermission> listMenuResources(){
        // The same configuration check picks the backend in saveResource and savePermissions, so
        // remote and local records are never mixed within one call.
        if(GeneratorConfigHelper.isDictionaryProviderInApiOrCloud()){
            return listModuleResources();
        }
        else{
            return listDefaultResources();
        }
    }

    @Override
    @Deprecated
    public ResourcePermission saveResource(Map<String, Object> params) {
        // 绑定参数
        ResourcePermission entity = new ResourcePermission();
        // Values from params are copied onto a fresh entity, so fields absent from the map stay
        // unset.
        BeanUtils.bindProperties(entity, params);
        // 检查参数
        if(V.isEmpty(entity.getResourceCode())){
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5YmN56uv55Sf5oiQ5b+F6aG75byV5YWlZGlib290LWlhbee7hOS7tg=="));
        }
        // Lowercasing makes later comparisons case-insensitive in effect: "Order" and "ORDER" are
        // both stored and checked as "order".
        entity.setResourceCode(entity.getResourceCode().toLowerCase());
        // The comparison runs after lowercasing, so every capitalization of the reserved code is
        // rejected.
        if(V.equals(entity.getResourceCode(), Base64Utils.decodeBase64("c3lzdGVt"))){
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I+c5Y2V57yW56CBIOS4jeWFgeiuuOiuvue9ruS4uumihOe9rueahCdzeXN0ZW0n"));
        }
        // 保存
        if(GeneratorConfigHelper.isDictionaryProviderInApiOrCloud()){
            return saveModuleResource(entity);
        }
        else{
            return createMenuResource(entity);
        }
    }

    /**
     * 使用当前实体的默认实现
     */
    @Deprecated
    private List<ResourcePermission> listDefaultResources(){
        // Selects top-level records (parentId 0) of the menu display type and leaves out the
        // reserved code.
        LambdaQueryWrapper<ResourcePermission> queryWrapper = Wrappers.<ResourcePermission>lambdaQuery()
                .eq(ResourcePermission::getParentId, 0L)
                .eq(ResourcePermission::getDisplayType, Base64Utils.decodeBase64("TUVOVQ=="))
                .ne(ResourcePermission::getResourceCode, Base64Utils.decodeBase64("c3lzdGVt"));
        // The module filter applies only when an application name is configured; otherwise menus
        // from all modules are returned.
        if(V.notEmpty(GeneratorConfigHelper.getApplicationName())){
            queryWrapper.eq(ResourcePermission::getAppModule, GeneratorConfigHelper.getApplicationName());
        }
        List<ResourcePermission> entities = getEntityList(queryWrapper);
        // An empty result is replaced by Collections.emptyList(), which is immutable, so callers
        // must not add to the returned list.
        if(V.isEmpty(entities)){
            return Collections.emptyList();
        }
        return entities;
    }

    /**
     * 使用resource-permission-api
     */
    @Deprecated
    private List<ResourcePermission> listModuleResources(){
        // The remote listing is keyed only by application name; the parent, type and reserved-code
        // filters of the local query are not applied here.
        return AuthCenterApi.listEntities(GeneratorConfigHelper.getApplicationName());
    }

    /**
     * 使用当前实现创建记录
     */
    @Deprecated
    private ResourcePermission createMenuResource(ResourcePermission entity) {
        // Duplicates are matched on resource code and display type only, so a menu with the same
        // code in another app module also blocks creation.
        LambdaQueryWrapper<ResourcePermission> wrapper = Wrappers.<ResourcePermission>lambdaQuery()
                .eq(ResourcePermission::getResourceCode, entity.getResourceCode())
                .eq(ResourcePermission::getDisplayType, Base64Utils.decodeBase64("TUVOVQ=="));
        boolean exists = super.exists(wrapper);
        if(exists){
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I+c5Y2V57yW56CBKA==")+entity.getResourceCode()+Base64Utils.decodeBase64("KeW3suWtmOWcqO+8jCDor7fkuI3opoHph43lpI3mt7vliqA="));
        }
        String appModule = GeneratorConfigHelper.getApplicationName();
        entity.setAppModule(appModule);
        // Every record built in this class gets sort id 5.
        entity.setSortId(5L);
        // On success the bound entity itself is returned; a false result becomes an exception
        // instead of a null return.
        if(super.createEntity(entity)){
            return entity;
        }
        throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5re75Yqg6I+c5Y2V5aSx6LSl"));
    }

    /**
     * 使用resource-permission-api
     */
    @Deprecated
    private ResourcePermission saveModuleResource(ResourcePermission entity){
        // A true result is treated as an existing code and raises the same duplicate message as
        // the local path.
        boolean exists = AuthCenterApi.isCheckFailed(entity.getResourceCode());
        if(exists){
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I+c5Y2V57yW56CBKA==")+entity.getResourceCode()+Base64Utils.decodeBase64("KeW3suWtmOWcqO+8jCDor7fkuI3opoHph43lpI3mt7vliqA="));
        }
        String appModule = GeneratorConfigHelper.getApplicationName();
        entity.setAppModule(appModule);
        entity.setSortId(5L);
        // The record returned by the remote call is passed back, not the local entity.
        return AuthCenterApi.postEntity(entity);
    }

    @Override
    @Deprecated
    public void savePermissions(ClassStorageRequest request, TableInfo tableInfo, Map<String, List<ApiPermission>> permissionMap) {
        // Both branches expect permissionMap to hold the list entry and they remove it, so the
        // caller's map changes.
        if(GeneratorConfigHelper.isDictionaryProviderInApiOrCloud()){
            savePermissionsForModule(request, tableInfo, permissionMap);
        }
        else{
            savePermissionsForEntity(request, tableInfo, permissionMap);
        }
    }

    /**
     * 使用resource-permission-api
     */
    @Deprecated
    private void savePermissionsForModule(ClassStorageRequest request, TableInfo tableInfo, Map<String, List<ApiPermission>> permissionMap){
        // 初始化entity
        List<ApiPermission> permissions = permissionMap.get(Base64Utils.decodeBase64("bGlzdA=="));   // 检查权限
        // With no list permissions the method only logs and returns, creating nothing and leaving
        // permissionMap untouched.
        if(V.isEmpty(permissions)){
            log.error(Base64Utils.decodeBase64("5YiX6KGo5Li65YWl5Y+j5p2D6ZmQ77yM5b+F6aG76YWN572u77yB"));
            return;
        }
        // The parent is looked up by module id and class name; if it is missing, one is built from
        // the first list permission and posted. The posted result then becomes the parent, so its
        // id is used below.
        ResourcePermission resource = AuthCenterApi.getEntity(request.getModuleId(), request.getClassName());
        String className = request.getClassName();
        if(V.isEmpty(resource)){
            resource = newModuleResource(request, permissions, className);
            // 调用接口，创建资源权限项
            resource = AuthCenterApi.postEntity(resource);
        }
        // 设置权限项
        permissionMap.remove(Base64Utils.decodeBase64("bGlzdA=="));
        // The list entry was removed just before this call, so its permissions feed only the
        // parent record and never become children.
        buildPermissionEntities(permissionMap, resource, className);
    }

    @Deprecated
    private void buildPermissionEntities(Map<String, List<ApiPermission>> permissionMap, ResourcePermission resource, String className) {
        // Every remaining key gets a full set of children regardless of what already exists
        // remotely. A key with three permissions yields three children that all carry that key as
        // resource code.
        List<ResourcePermission> resources = new ArrayList<>();
        for(Map.Entry<String, List<ApiPermission>> entry : permissionMap.entrySet()){
            for(ApiPermission apiPermission : entry.getValue()){
                // 新建返回数据
                ResourcePermission permission = new ResourcePermission();
                String permCode = resolvePermCode(apiPermission.getPermCode(), className);
                permission.setPermissionCode(permCode);
                permission.setParentId(resource.getId());
                permission.setResourceCode(entry.getKey());
                permission.setDisplayType(Base64Utils.decodeBase64("UEVSTUlTU0lPTg=="));
                permission.setAppModule(GeneratorConfigHelper.getApplicationName());
                permission.setDisplayName(apiPermission.getApiName());
                permission.setSortId(5L);
                resources.add(permission);
            }
        }
        // The complete child list is attached to the parent and sent in a single put.
        resource.setPermissionList(resources);
        // 更新资源权限项
        AuthCenterApi.putEntity(resource);
    }

    /**
     * 使用当前实体默认实现
     */
    @Deprecated
    private void savePermissionsForEntity(ClassStorageRequest request, TableInfo tableInfo, Map<String, List<ApiPermission>> permissionMap){
        // 初始化权限项
        List<ApiPermission> permissions = permissionMap.get(Base64Utils.decodeBase64("bGlzdA=="));   // 检查权限
        if(V.isEmpty(permissions)){
            log.error(Base64Utils.decodeBase64("5YiX6KGo5Li65YWl5Y+j5p2D6ZmQ77yM5b+F6aG76YWN572u77yB"));
            return;
        }
        // The lookup uses the same pair newModuleResource sets (parent = module id, code = class
        // name), so a repeated call finds the record made by the first.
        ResourcePermission resource = getSingleEntity(Wrappers.<ResourcePermission>lambdaQuery().eq(ResourcePermission::getParentId, request.getModuleId()).eq(ResourcePermission::getResourceCode, request.getClassName()));
        String className = request.getClassName();
        if(V.isEmpty(resource)){
            resource = newModuleResource(request, permissions, className);
            createEntity(resource);
        }
        // 同步权限项
        permissionMap.remove(Base64Utils.decodeBase64("bGlzdA=="));
        // syncPermissions reads resource.getId() as the parent of every child, so the parent must
        // be stored first.
        syncPermissions(permissionMap, resource, className);
    }

    @Deprecated
    private void syncPermissions(Map<String, List<ApiPermission>> permissionMap, ResourcePermission resource, String className) {
        // Children are indexed by resource code, so a key counts as present if any child carries
        // that code.
        List<ResourcePermission> existing = super.getEntityList(Wrappers.<ResourcePermission>lambdaQuery().eq(ResourcePermission::getParentId, resource.getId()));
        Map<String, ResourcePermission> existingMap = BeanUtils.convertToStringKeyObjectMap(existing, new String[]{BeanUtils.convertToFieldName(ResourcePermission::getResourceCode)});

        // resources
        List<ResourcePermission> newResources = new ArrayList<>();
        for(Map.Entry<String, List<ApiPermission>> entry : permissionMap.entrySet()){
            ResourcePermission existingResource = existingMap.get(entry.getKey());
            // Keys that already exist are skipped, so their permission lists are not updated. For
            // example, a key stored with one child and now given two permissions gains no new
            // child.
            if(V.notEmpty(existingResource)){
                continue;
            }
            // The buffer is reused for each key and created as one batch per key.
            newResources.clear();
            for(ApiPermission apiPermission : entry.getValue()){
                // 新建返回数据
                ResourcePermission permission = new ResourcePermission();
                String permCode = resolvePermCode(apiPermission.getPermCode(), className);
                permission.setPermissionCode(permCode);
                permission.setParentId(resource.getId());
                permission.setResourceCode(entry.getKey());
                permission.setDisplayType(Base64Utils.decodeBase64("UEVSTUlTU0lPTg=="));
                permission.setAppModule(GeneratorConfigHelper.getApplicationName());
                permission.setDisplayName(apiPermission.getApiName());
                permission.setSortId(5L);
                newResources.add(permission);
            }
            if(V.notEmpty(newResources)){
                super.createEntities(newResources);
            }
        }

        // check existing
        if(V.notEmpty(existing)){
            // Any stored child whose code is no longer a map key is deleted by id. Keys are
            // compared after the list entry was removed.
            List<Long> idsToDelete = new ArrayList<>();
            Set<String> permissionKeys = permissionMap.keySet();
            for(ResourcePermission existingItem : existing){
                String resourceCode = existingItem.getResourceCode();
                if(!permissionKeys.contains(resourceCode)){
                    existingItem.setDeleted(true);
                    idsToDelete.add(existingItem.getId());
                }
            }
            super.deleteEntities(idsToDelete);
        }
    }

    @Deprecated
    private ResourcePermission newModuleResource(ClassStorageRequest request, List<ApiPermission> permissions, String className) {
        ResourcePermission resource = new ResourcePermission();
        // Callers have already checked that permissions is non-empty, so get(0) is reached only
        // with at least one element. Only the first permission's code is used for the parent.
        String permCode = resolvePermCode(permissions.get(0).getPermCode(), className);
        resource.setPermissionCode(permCode);
        resource.setParentId(request.getModuleId());
        resource.setResourceCode(request.getClassName());
        resource.setDisplayType(Base64Utils.decodeBase64("TUVOVQ=="));
        resource.setAppModule(GeneratorConfigHelper.getApplicationName());
        resource.setSortId(5L);
        // The display name is the request's class label joined with a fixed suffix.
        resource.setDisplayName(S.join(new String[]{request.getClassLabel(), "管理"}));
        return resource;
    }

    @Deprecated
    private String resolvePermCode(String permCode, String className) {
        // Returns permCode with the decoded placeholder replaced by className, so one template
        // code yields a distinct code per generated class.
        return S.replace(permCode, Base64Utils.decodeBase64("JHtjbGFzc05hbWV9"), className);
    }

}
