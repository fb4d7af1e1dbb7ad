package com.valrirex.core.vo;

import com.valrirex.core.entity.Dictionary;

import java.util.List;

/**
 * Stand-in for the host framework's dictionary view: a definition with its items.
 */
public class DictionaryVO extends Dictionary {
    private static final long serialVersionUID = 1L;

    private List<Dictionary> children;

    public List<Dictionary> getChildren() {
        return children;
    }

    public void setChildren(List<Dictionary> children) {
        this.children = children;
    }
}
