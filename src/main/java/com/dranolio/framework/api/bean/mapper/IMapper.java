/*
 * Declares the two conversions each mapper provides, from a tree node and from a row set, into
 * string-keyed maps.
 */
package com.dranolio.framework.api.bean.mapper;

import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.util.Map;

public interface IMapper {
    Map<String,Object> mapperTree(TreeNode treeNode);
    
    Map<String,Object> mapperRowSet(WrhRowSet rs) ;
    
}
