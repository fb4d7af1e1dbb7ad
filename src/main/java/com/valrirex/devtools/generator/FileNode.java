/*
 * Holds one node of a file tree: a name, relative and absolute path strings, and a list of child
 * nodes of the same type. Setters return this, so a node can be built in one chained expression.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;
import java.util.List;

/**
 *
 * FileNode Bean
 */
@Deprecated
public class FileNode implements Serializable {
    /**
     * A fixed serial version keeps serialized nodes readable after field changes, as long as this
     * value stays the same.
     */
    private static final long serialVersionUID = 1000011001110001111L;
    private String name;
    private String relativePath;
    private String absolutePath;
    /**
     * Null until setChildren is called.
     */
    private List<FileNode> children;

    public String getName() {
        return name;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    /**
     * Returns the stored list reference, so changes the caller makes to it alter this node's
     * children.
     */
    public List<FileNode> getChildren() {
        return children;
    }

    public FileNode setName(String name) {
        this.name = name;
        return this;
    }

    public FileNode setRelativePath(String relativePath) {
        this.relativePath = relativePath;
        return this;
    }

    public FileNode setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
        return this;
    }

    public FileNode setChildren(List<FileNode> children) {
        this.children = children;
        return this;
    }
}
