/*
 * Runs plain SQL through JdbcTemplate against table dictionary, reading only rows whose is_deleted
 * is false. createDictAndChildren inserts the definition with parent_id 0, writes each returned id
 * back, and gives every item the definition's id and type; getDictDefinitionVOList loads
 * definitions and items in two queries and groups items by parent_id, giving an empty list to
 * definitions without items.
 */
package com.valrirex.core.service.impl;

import com.valrirex.core.entity.Dictionary;
import com.valrirex.core.service.DictionaryServiceExtProvider;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.DictionaryVO;
import com.valrirex.core.vo.LabelValue;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the host framework's dictionary service over the host table dictionary:
 * a definition is a row without parent, its items are rows whose parent_id is its id.
 */
public class DictionaryServiceExtImpl implements DictionaryServiceExtProvider {

    private static final String COLUMNS = "id, parent_id, app_module, type, item_name, item_value";
    private static final String DEFINITIONS = "SELECT " + COLUMNS
            + " FROM dictionary WHERE (parent_id IS NULL OR parent_id = 0) AND is_deleted = FALSE ORDER BY id";
    private static final String ITEMS = "SELECT " + COLUMNS
            + " FROM dictionary WHERE parent_id > 0 AND is_deleted = FALSE ORDER BY parent_id, id";

    private final JdbcTemplate jdbcTemplate;

    public DictionaryServiceExtImpl(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public boolean existsDictType(String type) {
        Integer count = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM dictionary WHERE type = ? AND is_deleted = FALSE",
                Integer.class, type);
        return count != null && count > 0;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean createDictAndChildren(DictionaryVO dictionary) {
        Long id = jdbcTemplate.queryForObject("INSERT INTO dictionary (parent_id, app_module, type, item_name, item_value) "
                        + "VALUES (0, ?, ?, ?, ?) RETURNING id", Long.class,
                dictionary.getAppModule(), dictionary.getType(), dictionary.getItemName(), dictionary.getItemValue());
        dictionary.setId(id);
        if (V.notEmpty(dictionary.getChildren())) {
            for (Dictionary child : dictionary.getChildren()) {
                child.setParentId(id);
                child.setType(dictionary.getType());
                child.setId(jdbcTemplate.queryForObject("INSERT INTO dictionary (parent_id, app_module, type, item_name, item_value) "
                                + "VALUES (?, ?, ?, ?, ?) RETURNING id", Long.class,
                        id, dictionary.getAppModule(), child.getType(), child.getItemName(), child.getItemValue()));
            }
        }
        return true;
    }

    @Override
    public List<Dictionary> getDictDefinitionList() {
        return jdbcTemplate.query(DEFINITIONS, new BeanPropertyRowMapper<>(Dictionary.class));
    }

    @Override
    public List<DictionaryVO> getDictDefinitionVOList() {
        List<DictionaryVO> definitions = jdbcTemplate.query(DEFINITIONS, new BeanPropertyRowMapper<>(DictionaryVO.class));
        Map<Long, List<Dictionary>> items = jdbcTemplate.query(ITEMS, new BeanPropertyRowMapper<>(Dictionary.class))
                .stream().collect(Collectors.groupingBy(Dictionary::getParentId));
        for (DictionaryVO definition : definitions) {
            definition.setChildren(items.getOrDefault(definition.getId(), new ArrayList<>()));
        }
        return definitions;
    }

    @Override
    public List<LabelValue> getLabelValueList(String type) {
        return jdbcTemplate.query("SELECT item_name, item_value FROM dictionary WHERE type = ? AND parent_id > 0 "
                        + "AND is_deleted = FALSE ORDER BY id",
                (rs, rowNum) -> new LabelValue(rs.getString("item_name"), rs.getString("item_value")), type);
    }
}
