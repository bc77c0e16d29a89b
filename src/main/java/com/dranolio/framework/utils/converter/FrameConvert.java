/*
 * Spring conversion service that adds text-to-date parsing and reads JSON text into WrhRowSet,
 * WrhDataSet and IViewBean targets. The constructor installs the default converters plus a date
 * converter. canConvert widens acceptance for the JSON targets, and convert routes those targets
 * to WrhConverterUtils before falling back to the base service.
 */
package com.dranolio.framework.utils.converter;

import com.dranolio.framework.annotations.SubClass;
import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import com.dranolio.framework.utils.common.DateUtils;
import com.dranolio.framework.utils.db.WrhDataSet;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.GenericConverter;
import org.springframework.core.convert.support.DefaultConversionService;

/**
 * 通用转换器
 */
public class FrameConvert extends DefaultConversionService {
	public FrameConvert() {
		// Default converters are registered first, so the custom date converter below is added on
		// top of them.
		addDefaultConverters(this);
		addConverter(new GenericConverter() {
			public boolean matches(TypeDescriptor sourceType, TypeDescriptor targetType) {
				// Any String or Date source matches, whatever the target; the converter itself
				// acts only on java.sql.Date and java.util.Date targets.
				if (String.class.isAssignableFrom(sourceType.getType()) || Date.class.isAssignableFrom(sourceType.getType())) {
					return true;
				}

				return false;
			}

			@Override
			public Set<ConvertiblePair> getConvertibleTypes() {
				// The declared pair only covers String to Date; other sources are admitted through
				// matches.
				return Collections.singleton(new ConvertiblePair(String.class, Date.class));
			}

			@Override
			public Object convert(Object value, TypeDescriptor sourceType, TypeDescriptor targetType) {
				// java.sql.Date is tested before java.util.Date because it is a subclass. In the
				// other order it would go to parseTimestamp.
				Class targetClass = targetType.getType();
				try {
					if (java.sql.Date.class.isAssignableFrom(targetClass)) {
						return DateUtils.parseDate((String) value);
					} else if (Date.class.isAssignableFrom(targetClass)) {
						return DateUtils.parseTimestamp((String) value);
					}
				} catch (ParseException e) {
					// Blank text stays null; other text that is no date fails the conversion.
					if (((String) value).trim().length() > 0) throw new IllegalArgumentException(e);
				}

				// Reached for targets that are neither date type, and for blank text that failed
				// to parse.
				return null;
			}
		});
	}

	@Override
	public boolean canConvert(TypeDescriptor sourceType, TypeDescriptor targetType) {
		// If the base service refuses, a String source is still accepted for IViewBean, WrhRowSet
		// and WrhDataSet targets, which convert() reads as JSON.
		boolean flag = super.canConvert(sourceType, targetType);
		if (!flag) {
			Class targetClass = targetType.getType();
			if (String.class.isAssignableFrom(sourceType.getType()) && (IViewBean.class.isAssignableFrom
					(targetClass) || WrhRowSet.class.isAssignableFrom(targetClass) || WrhDataSet.class.isAssignableFrom
					(targetClass))) {
				flag = true;
			}
		}

		return flag;
	}

	@Override
	public Object convert(Object value, TypeDescriptor sourceType, TypeDescriptor targetType) {
		if (WrhRowSet.class.isAssignableFrom(targetType.getType())) {
			// An optional SubClass annotation on the target picks the row class; without it, rows
			// are read as BaseViewBean.
			SubClass subClass = targetType.getAnnotation(SubClass.class);
			return WrhConverterUtils.readJsonRowSet((String) value, subClass == null ? BaseViewBean.class :
					subClass.value());
		} else if (WrhDataSet.class.isAssignableFrom(targetType.getType())) {
			return WrhConverterUtils.readJsonDataSet((String) value);
		} else if (IViewBean.class.isAssignableFrom(targetType.getType())) {
			return WrhConverterUtils.readJsonView((String) value, targetType.getType());
		}

		// Every other target, including conversions the base service already accepted, goes to the
		// standard Spring conversion.
		return super.convert(value, sourceType, targetType);
	}


}
