/*
 * Represents one node of a tree-shaped code dictionary in WRH_SYS_TREEDICT. Each node names its
 * parent through parentId, holds a path string in treeUrl and an order number in seq. Callers
 * therefore rebuild the tree from flat rows rather than through JPA relations. DICT_ID has no
 * generator, so the caller assigns node ids before persist.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 树形字典
 *
 */
@Table(name="WRH_SYS_TREEDICT")
@WrhBean("Treedict")
@Entity
public class Treedict implements IEntity {

    // Fields
    private Integer dictId;
    private String codename;
    private String codetype;
    /**
     * seq is a nullable Integer, so code that sorts siblings by it has to handle null.
     */
    private Integer seq;
    private String treeUrl;
    /**
     * parentId is a plain Integer, not a mapped relation. Loading a node never loads its parent,
     * and the provider does not check that the parent exists.
     */
    private Integer parentId;

    /** 字典ID  **/
    @Id
    @Column(name="DICT_ID")
    public Integer getDictId() {
        return dictId;
    }
    public void setDictId(Integer dictId) {
        this.dictId = dictId;
    }

    /** 代码名称  **/
    @Column(name="CODENAME")
    public String getCodename() {
        return codename;
    }
    public void setCodename(String codename) {
        this.codename = codename;
    }

    /** 代码类型  **/
    @Column(name="CODETYPE")
    public String getCodetype() {
        return codetype;
    }
    public void setCodetype(String codetype) {
        this.codetype = codetype;
    }

    /** 序号  **/
    @Column(name="SEQ")
    public Integer getSeq() {
        return seq;
    }
    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    /** 树路径  **/
    @Column(name="TREE_URL")
    public String getTreeUrl() {
        return treeUrl;
    }
    public void setTreeUrl(String treeUrl) {
        this.treeUrl = treeUrl;
    }

    /** 上级字典ID  **/
    @Column(name="PARENT_ID")
    public Integer getParentId() {
        return parentId;
    }
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /**
     * Dumps the node fields in declaration order, with parentId last.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("Treedict[")
            .append(",dictId=").append(dictId)
            .append(",codename=").append(codename)
            .append(",codetype=").append(codetype)
            .append(",seq=").append(seq)
            .append(",treeUrl=").append(treeUrl)
            .append(",parentId=").append(parentId)
            .append(']')
            .toString();
    }
}
