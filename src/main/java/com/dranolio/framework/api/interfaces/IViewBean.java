package com.dranolio.framework.api.interfaces;

import java.util.Map;

import javax.persistence.Transient;

/**
 * 视图Bean接口
 */
public interface IViewBean extends IEntity {

    /**
     * Equals the bean property name taken from getExpandProps and setExpandProps, so renaming
     * those accessors without this constant breaks the match.
     */
    String EXPANDPROP_NAME = "expandProps";

    @Transient
    int get_status();

    void set_status(int _status);

    @Transient
    Map<String, Object> getExpandProps();

    void setExpandProps(Map<String, Object> expandProps);

    /**
     * add 设置自定义属性
     *
     * @param propertyName  属性名称
     * @param propertyValue 属性值
     */
    void addExpandProperty(String propertyName, Object propertyValue);

    /**
     * 删除自定义属性
     */
    void removeExpandProperty(String propertyName);


    /**
     * 取得可以解析的对象的map值
     *
     * @return 初始的Map
     */
    Map<String, Object> mapValue();

    /**
     * 从Source中拷贝初始属性值
     *
     * @param source 原变量值
     */
    void copyFrom(Object source);

    /**
     * 拷贝初始属性值到target中
     *
     * @param target 生成的实例
     */
    void transTo(Object target);

    /**
     * 得到生成的Bean类对象
     *
     * @return 实体类对象
     */
    Class entityClass();

    /**
     * 创建Bean生成的实体对象
     *
     * @return 实体类对象
     */
    IEntity createEntity();
}
