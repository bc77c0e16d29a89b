package com.dranolio.framework.dao;

/**
 * SimpleWrhDAO的别名类
 */
public class WrhDAO extends SimpleWrhDAO {
}
