/*
 * Converts between plain objects, maps and view beans, which hold declared bean properties and
 * also a map of extra, extension properties. Names that match a declared property are read or
 * written through bean reflection. Names that do not match are stored in or read from the
 * extension map. Reflection failures are rethrown as WrhException.
 */
package com.dranolio.framework.utils.common;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.api.interfaces.property.IPropertySetter;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import com.dranolio.framework.utils.exception.WrhException;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;

/**
 * ViewBean与普通bean相互转化工具类
 */
public class ViewBeanUtils {

    /**
     * 视图实体转成Map
     * @param en
     * @return
     */
    public static Map<String, Object> entityToMap(IViewBean en){
        return en.mapValue();
    }

    /**
     * 实体转成视图实体对象，通过ComponentFactory.getViewBeanClass方法去拿视图实体类
     * 如果获取不到就用默认视图实体来进行返回
     * @param list
     * @return
     */
    public static List entityListToView(List list){
        if(list!=null && !list.isEmpty()){
            Object firstBean = list.get(0);
            // Only the first element is checked; if it is already a view bean the same list is
            // returned, and null or empty lists are returned unchanged.
            if(firstBean instanceof IViewBean) return list;
            // The view class is chosen once from the first element's class and used for every
            // element, falling back to BaseViewBean when the factory has no mapping.
            Class viewClass = ComponentFactory.getViewBeanClass(firstBean.getClass());
            if(viewClass==null) viewClass = BaseViewBean.class;
            List<IViewBean> listRt = new ArrayList<>(list.size());
            try {
                for(Object obj: list){
                    IViewBean bean = (IViewBean) viewClass.newInstance();
                    bean.copyFrom(obj);
                    listRt.add(bean);
                }
            }catch (Exception e){
                // Any failure while creating or filling a view bean stops the whole conversion.
                throw new WrhException(e);
            }
            return listRt;
        }
        return list;
    }

    /**
     * 设置视图bean实体值，map的key为属性名称，匹配到属性的直接赋值，
     * 没找到属性的则作为扩展属性添加进去
     * @param view
     * @param map
     */
    public static void setViewBeanValue(IViewBean view, Map<String, Object> map){
        try {
            //如果没有getSetter方法，则不支持赋值
            PropertyDescriptor[] props = PropertyUtils.getPropertyDescriptors(view);
            for(Map.Entry<String,Object> en: map.entrySet()){
                PropertyDescriptor p = null;
                for(PropertyDescriptor prop:props){
                    if(prop.getName().equals(en.getKey())){
                        p = prop;
                        break;
                    }
                }
                if(p!=null){
                    Object v = en.getValue();
                    //如果是空字符，则换成null
                    if(v!=null && v instanceof String && ((String)v).length()==0) v=null;
                    //如果没有值，则赋值为空
                    if(v!=null) {
                        //参数类型如果不是返回的类型，则进行转化
                        if(!p.getPropertyType().isAssignableFrom(v.getClass())){
                            // Values whose class does not fit the property type are converted
                            // through ConvertUtils, e.g. the String "12" for an int property
                            // becomes 12, since int.class does not accept Integer.
                            v = ConvertUtils.convert(v, p.getPropertyType());
                        }
                    }
                    // Failures inside setPropertyValue are printed, not thrown, so a bad value
                    // does not reach the catch below.
                    PropertyUtils.setPropertyValue(view, p, v);
                }else{
                    // Keys with no matching property keep their original value, with no
                    // empty-string or type conversion.
                    view.addExpandProperty(en.getKey(), en.getValue());
                }
            }
        }catch (Exception e){
            throw new WrhException(e);
        }
    }

    /**
     * 获取某个属性值，先从扩展属性中取，取不到则以bean属性的方式取
     * @param en
     * @param key
     * @return
     */
    public static Object getViewBeanValue(IViewBean en, String key){
        Map<String,Object> expandProps = en.getExpandProps();
        // An extension entry shadows a bean property of the same name, and a key present with a
        // null value still returns null from here.
        if(expandProps!=null && expandProps.containsKey(key)) return en.getExpandProps().get(key);
        try {
            // BeanUtils.getProperty returns the value converted to a String, so bean properties
            // come back as text while extension values keep their type.
            return BeanUtils.getProperty(en, key);
        }catch (Exception e){
            throw new WrhException(e);
        }
    }

     /**
     * 设置某个属性值，如果不是bean属性则放入扩展属性
     * @param en
     * @param key
     * @param value
     */
    public static void setViewBeanValue(IViewBean en, String key, Object value){
        try {
            // Passing the bean rather than its class resolves to the inherited commons-beanutils
            // lookup, not to the Class overload declared above.
            PropertyDescriptor prop = PropertyUtils.getPropertyDescriptor(en, key);
            if(prop != null){
                BeanUtils.setProperty(en, prop.getName(), value);
            }else {
                // The extension map is created only when first needed.
                if(en.getExpandProps()==null) en.setExpandProps(new HashMap<>());
                en.getExpandProps().put(key, value);
            }
        }catch (Exception e){
            throw new WrhException(e);
        }
    }

    /**
     * 将结果集直接转化成指定class的对象，只转化已存在属性对象，不存在的忽略
     * @param list
     * @param cla
     * @param <T>
     * @return
     */
    public static <T> List<T> mapToBeanList(List<Map<String, Object>> list, Class<T> cla){
        // An empty input gives a new empty list; the setter map is built once, with conversion,
        // and reused for every row.
        if(list.size()==0) return new ArrayList<>();
        List<T> listRt = new ArrayList<>(list.size());
        Map<String, IPropertySetter> mapSetter = PropertyUtils.getClassSetterMap(cla, true);
        for(Map<String,Object> map: list){
            try {
                // cla needs an accessible no-arg constructor; a failure to instantiate is
                // rethrown as WrhException. Keys without a setter are ignored.
                T bean = cla.newInstance();
                for(Map.Entry<String, Object> en: map.entrySet()){
                    IPropertySetter setter = mapSetter.get(en.getKey());
                    if(setter!=null) setter.setValue(bean, en.getValue());
                }
                listRt.add(bean);
            } catch (InstantiationException e) {
                throw new WrhException(e);
            } catch (IllegalAccessException e) {
                throw new WrhException(e);
            }
        }
        return listRt;
    }
}
