package com.valrirex.core.service;

import com.valrirex.core.entity.Dictionary;
import com.valrirex.core.vo.DictionaryVO;
import com.valrirex.core.vo.LabelValue;

import java.util.List;

/**
 * Stand-in for the host framework's dictionary service that the host hands to the add-on.
 */
public interface DictionaryServiceExtProvider {

    boolean existsDictType(String type);

    /** creates the definition and its items */
    boolean createDictAndChildren(DictionaryVO dictionary);

    /** the definitions, without items */
    List<Dictionary> getDictDefinitionList();

    /** the definitions with their items */
    List<DictionaryVO> getDictDefinitionVOList();

    /** the items of a type as label (item name) and value (item value); never null */
    List<LabelValue> getLabelValueList(String type);
}
