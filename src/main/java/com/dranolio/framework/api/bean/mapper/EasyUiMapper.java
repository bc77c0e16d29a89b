/*
 * Flattens a TreeNode into a map with the keys id, text, pid, state, checked, children, iconCls
 * and attributes, and wraps a WrhRowSet as rows and total, for a client that reads that layout.
 */
package com.dranolio.framework.api.bean.mapper;

import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.util.HashMap;
import java.util.Map;

public class EasyUiMapper implements IMapper {

	@Override
	public Map<String, Object> mapperTree(TreeNode treeNode) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", treeNode.getId());
		map.put("text",treeNode.getText());
		map.put("pid",treeNode.getParentId());
		map.put("state",treeNode.getState());
		map.put("checked",treeNode.isChecked());
		// Children are stored as getChildren() returns them and are not passed through this mapper
		// again.
		map.put("children",treeNode.getChildren());
		map.put("iconCls",treeNode.getIconCls());
		
		// The parent id appears twice, as pid at top level and as parentId here; putAll runs
		// afterwards, so an expand prop named parentId replaces this copy.
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("parentId",treeNode.getParentId());
		if(treeNode.getExpandProps()!=null)
		{
			attributes.putAll(treeNode.getExpandProps());
		}
		map.put("attributes", attributes);
		
		return map;
	}

	@Override
	public Map<String,Object> mapperRowSet(WrhRowSet rs)  {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("rows", rs.getRecords());
		map.put("total", rs.getTotalCount());
		
		return map;
	}
	
}
