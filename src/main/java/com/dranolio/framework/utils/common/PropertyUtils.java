/*
 * Builds per-class property accessors from the JavaBeans property descriptors that the inherited
 * commons-beanutils methods return, either as name-keyed maps or as arrays whose slots line up
 * with a given name array. Each getter becomes a BasicReader and each setter becomes a BasicSetter
 * or, when conversion is requested, a ConvertSetter. For classes implementing IViewBean, names
 * with no matching descriptor get extension readers and setters instead of an empty slot. It also
 * copies map values onto beans, and reads or writes single properties through invokeMethod, which
 * turns a bad-argument failure into a message listing the actual and expected argument types.
 */
package com.dranolio.framework.utils.common;

import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.api.interfaces.property.IPropertyReader;
import com.dranolio.framework.api.interfaces.property.IPropertySetter;
import com.dranolio.framework.utils.logger.WrhLogger;
import com.dranolio.framework.utils.property.reader.BasicReader;
import com.dranolio.framework.utils.property.reader.ExtendPropReader;
import com.dranolio.framework.utils.property.setter.BasicSetter;
import com.dranolio.framework.utils.property.setter.ConvertSetter;
import com.dranolio.framework.utils.property.setter.ExtendPropSetter;

import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 属性工具类，相关属性操作都在这里面去，便于统一替换，优化
 */
public class PropertyUtils extends org.apache.commons.beanutils.PropertyUtils {
    /**
     * Only appendProperties writes to this logger, at debug level.
     */
    private static final WrhLogger log = WrhLogger.getLogger();

    /**
     * 获得类的读取属性Map
     */
    public static Map<String, IPropertyReader> getClassReaderMap(Class cla) {
        PropertyDescriptor[] props = getPropertyDescriptors(cla);
        Map<String, IPropertyReader> mapReader = new HashMap<>();
        for (PropertyDescriptor prop : props) {
            // Every object exposes getClass() as a read-only property named "class", so it is
            // dropped here along with any other property that has no getter.
            if (prop.getName().equals("class")) continue;
            if (prop.getReadMethod() == null) continue;
            mapReader.put(prop.getName(), new BasicReader(prop.getReadMethod()));

        }
        return mapReader;
    }

    /**
     * Keys are cast to String, so a map with non-String keys fails with ClassCastException; values
     * are written without type conversion through the inherited setSimpleProperty.
     */
    public static void appendProperties(final Object dest, final Map orig) {
        // Copy the non-null values to the writeable properties
        Iterator entries = orig.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();

            // A null value is skipped rather than written, so the bean keeps its current value for
            // that property.
            if (entry.getValue() == null) continue;
            String name = (String) entry.getKey();
            // Names with no writable property on dest are ignored without any message.
            if (isWriteable(dest, name)) {
                try {
                    setSimpleProperty(dest, name, entry.getValue());
                } catch (Exception e) {
                    // A failed write is only logged and the loop moves on, so one bad entry does
                    // not stop the rest from being copied.
                    log.debug("Error writing to '" + name + "' on class '" +
                            dest.getClass() + "'");
                }
            }
        }

    }

    /**
     * 获得对象的属性
     */
    public static PropertyDescriptor getPropertyDescriptor(Class clazz, String name) {
        PropertyDescriptor[] props = getPropertyDescriptors(clazz);
        return findPropertyDescriptor(props, name);
    }

    /**
     * Linear scan over the descriptors; returns the first one whose name matches exactly, or null
     * when none does.
     */
    private static PropertyDescriptor findPropertyDescriptor( PropertyDescriptor[] props, String name) {
        for (PropertyDescriptor prop : props) {
            if (prop.getName().equals(name)) return prop;
        }
        return null;
    }

    /**
     * 获得类的读取属性数组，对应名称数组
     */
    public static IPropertyReader[] getClassReaderArray(Class cla, String[] propNames) {
        PropertyDescriptor[] props = getPropertyDescriptors(cla);
        //只有扩展视图实体才可以
        boolean isViewBean = IViewBean.class.isAssignableFrom(cla);
        // Slot i always corresponds to propNames[i]; a slot stays null when the property exists
        // but has no getter, or when it is missing and the class is not an IViewBean.
        IPropertyReader[] readers = new IPropertyReader[propNames.length];
        for (int i = 0; i < propNames.length; i++) {
            PropertyDescriptor prop = findPropertyDescriptor(props, propNames[i]);
            if (prop != null && prop.getReadMethod() != null) {
                readers[i] = new BasicReader(prop.getReadMethod());
            } else if (prop == null && isViewBean) {
                readers[i] = new ExtendPropReader(propNames[i]);
            }
        }
        return readers;
    }

    /**
     * 获得类的写入属性MAP
     *
     * @param cla         主要是需要指定的类
     * @param needConvert 是否需要类型转化
     */
    public static Map<String, IPropertySetter> getClassSetterMap(Class cla, boolean needConvert) {
        PropertyDescriptor[] props = getPropertyDescriptors(cla);
        Map<String, IPropertySetter> mapSetter = new HashMap<>();
        for (PropertyDescriptor prop : props) {
            if (prop.getName().equals("class")) continue;
            if (prop.getWriteMethod() == null) continue;
            // needConvert picks ConvertSetter over BasicSetter; both receive the setter and the
            // declared property type.
            mapSetter.put(prop.getName(), needConvert ? new ConvertSetter(prop.getWriteMethod(), prop.getPropertyType()) :
                    new BasicSetter(prop.getWriteMethod(), prop.getPropertyType()));
        }
        return mapSetter;
    }

    /**
     * 获得类对应名称的写入属性数组
     *
     * @param cla         主要是需要指定的类
     * @param propNames   类属性的名称数组，返回的数组跟propNames是一一对应的
     * @param needConvert 是否需要类型转化
     */
    public static IPropertySetter[] getClassSetter(Class cla, String[] propNames, boolean needConvert) {
        PropertyDescriptor[] props = getPropertyDescriptors(cla);
        //只有扩展视图实体才可以
        boolean isViewBean = IViewBean.class.isAssignableFrom(cla);
        IPropertySetter[] setters = new IPropertySetter[propNames.length];
        for (int i = 0; i < propNames.length; i++) {
            PropertyDescriptor prop = findPropertyDescriptor(props, propNames[i]);
            // Same index alignment as getClassReaderArray: a property without a setter leaves a
            // null slot even on an IViewBean.
            if (prop != null && prop.getWriteMethod() != null) {
                setters[i] = needConvert ? new ConvertSetter(prop.getWriteMethod(), prop.getPropertyType()) :
                        new BasicSetter(prop.getWriteMethod(), prop.getPropertyType());
            } else if (prop == null && isViewBean) {
                //如果是不存在的属性则认其是viewBean扩展字段，那么其顺序跟propNames是一样的
                setters[i] = new ExtendPropSetter(propNames[i]);
            }
        }
        return setters;
    }

    public static Object getPropertyValue(Object object, PropertyDescriptor p) {
        final Method readMethod = p.getReadMethod();
        // No getter means null, which callers cannot tell apart from a getter that returned null
        // or a failed call below.
        if (readMethod == null) {
            return null;
        }
        try {
            return invokeMethod(readMethod, object, null);
        } catch (final Exception e) {
            // Failures are printed and swallowed, so the method returns null instead of throwing.
            e.printStackTrace();
        }
        return null;
    }

    public static void setPropertyValue(Object object, PropertyDescriptor p, Object value) {
        final Method writeMethod = p.getWriteMethod();
        // Read-only properties are skipped silently; invocation errors below are printed and not
        // rethrown either.
        if (writeMethod == null) {
            return;
        }
        try {
            invokeMethod(writeMethod, object, new Object[]{value});
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static Object invokeMethod(Method method, Object bean, Object[] values) throws IllegalAccessException, InvocationTargetException {
        try {
            return method.invoke(bean, values);
        } catch (IllegalArgumentException cause) {
            if (bean == null) {
                throw new IllegalArgumentException(
                        "No bean specified - this should have been checked before reaching this method");
            }
            // Joins the runtime class names of the passed values, writing "null" for null entries;
            // for example, a single String argument gives "java.lang.String".
            String valueString = "";
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    if (i > 0) {
                        valueString += ", ";
                    }
                    valueString += values[i] == null ? "null" : values[i].getClass().getName();
                }
            }
            String expectedString = "";
            Class[] parTypes = method.getParameterTypes();
            if (parTypes != null) {
                for (int i = 0; i < parTypes.length; i++) {
                    if (i > 0) {
                        expectedString += ", ";
                    }
                    expectedString += parTypes[i].getName();
                }
            }
            // With a String passed to setAge(int), the message ends with: had objects of type
            // "java.lang.String" but expected signature "int".
            throw new IllegalArgumentException("Cannot invoke " + method.getDeclaringClass().getName() + "."
                    + method.getName() + " on bean class '" + bean.getClass() + "' - " +
                    cause.getMessage() + " - had objects of type \"" + valueString +
                    "\" but expected signature \"" + expectedString + "\"");
        }
    }


    /**
     * Requires prop to have a getter, which is called without a null check.
     */
    public static <T extends Annotation> T getAnnFromPropOrField(PropertyDescriptor prop, Field[] fields, Class<T> clazz) {
        Method method = prop.getReadMethod();
        // An annotation on the getter wins; the field is consulted only when the getter lacks it.
        T ann = method.getAnnotation(clazz);
        if (ann != null) return ann;
        for (Field field : fields) {
            // Only the first field whose name equals the property name is checked; if it lacks the
            // annotation the result is null.
            if (field.getName().equals(prop.getName())) {
                return field.getAnnotation(clazz);
            }
        }
        return null;
    }

}
