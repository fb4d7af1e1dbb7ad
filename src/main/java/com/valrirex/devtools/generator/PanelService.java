package com.valrirex.devtools.generator;

import java.util.List;

@Deprecated
public interface PanelService {
    @Deprecated
    String renderDefault() throws Exception;

    @Deprecated
    String generateCode(ClassStorageRequest request) throws Exception;

    @Deprecated
    List<FieldInfo> listFileActions(String apiActions, String filePattern) throws Exception;

}
