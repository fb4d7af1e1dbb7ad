package com.valrirex.core.holder;

import com.valrirex.core.holder.api.RestApi;
import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.S;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the host framework's holder of annotated REST endpoints: the host's request
 * mappings, grouped by category, a category being the first segment of the mapped path.
 */
public class AnnotationRestApiHolder {

    /** the host's REST endpoints whose path starts with /{category}/, sorted by path */
    public static List<RestApi> getRestApiList(String category) {
        RequestMappingHandlerMapping mapping = ContextHelper.getBean(RequestMappingHandlerMapping.class);
        List<RestApi> apis = new ArrayList<>();
        String prefix = "/" + category + "/";
        for (Map.Entry<RequestMappingInfo, HandlerMethod> entry : mapping.getHandlerMethods().entrySet()) {
            String methods = entry.getKey().getMethodsCondition().getMethods().stream()
                    .map(Enum::name).sorted().collect(Collectors.joining(","));
            HandlerMethod handler = entry.getValue();
            String name = handler.getBeanType().getSimpleName() + "." + handler.getMethod().getName();
            for (String path : entry.getKey().getPatternValues()) {
                if (S.startsWith(path, prefix)) {
                    apis.add(new RestApi(methods, path, name));
                }
            }
        }
        apis.sort(Comparator.comparing(RestApi::getPath).thenComparing(RestApi::getMethod));
        return apis;
    }
}
