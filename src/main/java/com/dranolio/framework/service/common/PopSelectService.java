/*
 * Serves pick-list lookups through WrhDAO by named query resource. The three tree queries bind
 * comno with a trailing %, so "01" becomes "01%". queryUser turns a parameter map into an SQL
 * condition fragment that it hands to the user query resource.
 */
package com.dranolio.framework.service.common;

import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.dao.object.QueryInfo;
import com.dranolio.framework.entity.viewbean.UserViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("PopSelect_service")
public class PopSelectService {

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	private static final String RS_QUERY_COM_DEPT="common.popwin.query_com_dept";
	private static final String RS_QUERY_COM="common.popwin.query_com";
	private static final String RS_QUERY_USER_TREE="common.popwin.query_user_tree";
	private static final String RS_QUERY_USER="common.popwin.query_user";
	/**
	 * 查询公司部门树形结构
	 * @param comno 上级公司编号
	 * @return TreeNode集合
	 * @throws WrhException
	 */
	@SuppressWarnings("unchecked")
	public List<TreeNode> queryComDept(String comno) throws WrhException
	{
		// A null comno yields the pattern "null%".
		String comnolike=comno+"%";
		 List<TreeNode> list=dao.Query(RS_QUERY_COM_DEPT, new Object[]{comnolike});
		 return list;
	}
	
	/**
	 * 查询公司树形结构
	 * @param comno 上级公司编号
	 * @return TreeNode集合
	 * @throws WrhException
	 */
	@SuppressWarnings("unchecked")
	public List<TreeNode> queryCom(String comno) throws WrhException
	{
		String comnolike=comno+"%";
		 List<TreeNode> list=dao.Query(RS_QUERY_COM, new Object[]{comnolike});
		 return list;
	}
	
	/**
	 * 查询用户树形结构
	 * @param comno 上级公司编号
	 * @return TreeNode集合
	 * @throws WrhException
	 */
	@SuppressWarnings("unchecked")
	public List<TreeNode> queryUserTree(String comno) throws WrhException
	{
		String comnolike=comno+"%";
		 // The resource takes the pattern in two positions, so it is bound twice.
		 List<TreeNode> list=dao.Query(RS_QUERY_USER_TREE, new Object[]{comnolike,comnolike});
		 return list;
	}

	/**
	 * 根据条件查询用户列表
	 * @param params 查询条件
	 * @return 符合条件的用户列表
	 * @throws WrhException
	 */
	public WrhRowSet<UserViewBean> queryUser(@SuppressWarnings("rawtypes") Map params) throws WrhException
	{
		StringBuilder sb=new StringBuilder();
		// userId wins over userName, and either one ignores all other keys; only when both are
		// absent do deptId, realName, tel and email combine.
		if(params.containsKey("userId"))
		{
			sb.append(" and userId='"+escapeSql(params.get("userId").toString())+"'");
		}
		else if(params.containsKey("userName"))
		{
			sb.append(" and userName='"+escapeSql(params.get("userName").toString())+"'");
		}
		else
		{
			//除userId和userName外的条件可组合使用
			if(params.containsKey("deptId"))
			{//精确匹配
				// String.valueOf turns a null deptId value into "null", while the other keys call
				// toString and throw NullPointerException on a null value.
				sb.append(" and deptId='"+escapeSql(String.valueOf(params.get("deptId")))+"'");
				
			}
			if(params.containsKey("realName"))
			{//模糊匹配
				// Each clause starts with " and ", e.g. {deptId=5, realName=Li} gives " and
				// deptId='5' and realName like '%Li%'"; an empty map gives an empty condition.
				sb.append(" and realName like '%"+escapeSql(params.get("realName").toString())+"%'");
				
			}
			if(params.containsKey("tel"))
			{//模糊匹配
				sb.append(" and tel like '%"+escapeSql(params.get("tel").toString())+"%'");
				
			}
			if(params.containsKey("email"))
			{//模糊匹配
				sb.append(" and email like '%"+escapeSql(params.get("email").toString())+"%'");
				
			}
		}
		QueryInfo info=new QueryInfo(RS_QUERY_USER);
		// The fragment is handed over as the "condition" attribute of the QueryInfo.
		info.addAttr("condition", sb.toString());
		return dao.QueryRowSet(info);
	}

	// 转义单引号，避免条件值破坏SQL字符串字面量
	private static String escapeSql(String value)
	{
		// Doubling quotes turns O'Brien into O''Brien so the value stays inside its literal.
		return value.replace("'", "''");
	}
	
}
