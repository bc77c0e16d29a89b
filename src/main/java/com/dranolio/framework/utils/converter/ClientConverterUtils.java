/*
 * Static facade that hands tree nodes and row sets to an IMapper bean to turn them into maps.
 */
package com.dranolio.framework.utils.converter;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.api.bean.mapper.IMapper;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.util.Map;

/**
 * <b>数据类型转换</b>
 *
 */
public class ClientConverterUtils {
	private static IMapper mapper;
	/**
	 * The mapper is looked up from ComponentFactory only while the static field is still null,
	 * then reused by both conversion methods.
	 */
	private static IMapper getMapper() {
		if (mapper == null) {
			synchronized (ClientConverterUtils.class) {
				mapper = ComponentFactory.getBean(IMapper.class);
			}
		}
		return mapper;
	}

	/**
	 * 树状结构转换为Map
	 *
	 * @param treenode    树节点
	 * @return Map对象
	 */
	public static Map<String, Object> mapperTree(TreeNode treenode) {
		return getMapper().mapperTree(treenode);
	}

	/**
	 * RowSet转换为JSON Map
	 *
	 * @param rs    RowSet对象
	 * @return JSON Map
	 */
	public static Map<String, Object> mapperRowSet(WrhRowSet rs) {
		return getMapper().mapperRowSet(rs);
	}

}
