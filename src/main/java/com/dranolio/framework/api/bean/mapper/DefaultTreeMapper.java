/*
 * Default IMapper: a tree node becomes whatever its mapValue() returns, and a row set becomes a
 * new map holding records and totalCount.
 */
package com.dranolio.framework.api.bean.mapper;

import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.util.HashMap;
import java.util.Map;

public class DefaultTreeMapper implements IMapper {

	@Override
	public Map<String, Object> mapperTree(TreeNode treeNode) {
		return treeNode.mapValue();
	}

	@Override
	public Map<String,Object> mapperRowSet(WrhRowSet rs)  {
		Map<String,Object> map = new HashMap<String,Object>();
		// These key names differ from the rows and total used by EasyUiMapper.
		map.put("records", rs.getRecords());
		map.put("totalCount", rs.getTotalCount());
		
		return map;
	}
	
}
