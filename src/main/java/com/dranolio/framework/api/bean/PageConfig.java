/*
 * Plain holder for paging and sorting request values. It does no validation: a negative offset, a
 * zero limit or an order other than asc/desc is stored exactly as given. Any checking therefore
 * has to happen where these values are read.
 */
package com.dranolio.framework.api.bean;

/**
 * 分页及排序参数
 */
public class PageConfig {

	/**
	 * 每页条数，默认-1表示不限制
	 */
	private int limit = -1;

	/**
	 * 起始记录（从0开始）
	 */
	private int offset = 0;

	/**
	 * 总记录数，小于等于0时由查询计算
	 */
	private int totalCount = 0;

	/**
	 * 排序字段（属性名）
	 */
	private String sortField;

	/**
	 * 排序方向：asc或desc
	 */
	private String order;

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
