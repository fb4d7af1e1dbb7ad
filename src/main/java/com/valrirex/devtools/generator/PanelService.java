package com.valrirex.devtools.generator;

import java.util.List;

@Deprecated
public interface PanelService {
    @Deprecated
    String readRouterConfig() throws Exception;

    @Deprecated
    String generateRouter(ClassStorageRequest request) throws Exception;

    @Deprecated
    List<FieldInfo> resolveFormFields(String tableName, String actionName) throws Exception;

}
