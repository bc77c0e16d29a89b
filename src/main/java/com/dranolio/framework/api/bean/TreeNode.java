/*
 * A tree node view bean that SQL results can fill, registered under the name TreeNode. Children
 * are attached one at a time with addChildren, which creates the list lazily so that a leaf keeps
 * children null. mapValue flattens only this node's own fields plus _status and expand properties.
 * It leaves the children as TreeNode objects, so each child still needs its own conversion.
 */
package com.dranolio.framework.api.bean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.entity.viewbean.BaseViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树节点，可由SQL查询结果填充（class="TreeNode"），输出时由 IMapper 转换为客户端格式
 */
@WrhBean("TreeNode")
public class TreeNode extends BaseViewBean {

	private static final long serialVersionUID = 1L;

	/**
	 * 节点ID
	 */
	private String id;

	/**
	 * 上级节点ID
	 */
	private String parentId;

	/**
	 * 显示文本
	 */
	private String text;

	/**
	 * 图标样式
	 */
	private String iconCls;

	/**
	 * 节点状态：open或closed
	 */
	private String state;

	/**
	 * 是否选中
	 */
	private boolean checked;

	/**
	 * 下级节点，没有下级时为null
	 */
	private List<TreeNode> children;

	public TreeNode() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * @return 下级节点，没有下级时为null
	 */
	public List<TreeNode> getChildren() {
		return children;
	}

	/**
	 * 添加下级节点
	 *
	 * @param node 下级节点
	 */
	public void addChildren(TreeNode node) {
		// Lazy creation keeps a leaf's children null rather than empty, which is how getChildren
		// reports that there are no children.
		if (children == null) {
			children = new ArrayList<TreeNode>();
		}
		// The same node can be added more than once; each call appends it again.
		children.add(node);
	}

	/**
	 * @return 所有属性、_status及扩展属性；扩展属性在后，同名时覆盖前者。children中仍为TreeNode对象。
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", this.getId());
		map.put("parentId", this.getParentId());
		map.put("text", this.getText());
		map.put("iconCls", this.getIconCls());
		map.put("state", this.getState());
		map.put("checked", this.isChecked());
		// The live list goes into the map, not a copy. It is null for a leaf, so a leaf that gains
		// a child later does not update a map already built.
		map.put("children", this.getChildren());
		map.put("_status", this.get_status());
		if (this.getExpandProps() != null) {
			map.putAll(this.getExpandProps());
		}
		return map;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// As in ActionMsgBean, the text opens with a comma. Children are left out, so printing a
		// node never walks its subtree.
		sb.append("TreeNode[")
				.append(",id=").append(id)
				.append(",parentId=").append(parentId)
				.append(",text=").append(text)
				.append(",iconCls=").append(iconCls)
				.append(",state=").append(state)
				.append(",checked=").append(checked)
				.append("]");
		return sb.toString();
	}
}
