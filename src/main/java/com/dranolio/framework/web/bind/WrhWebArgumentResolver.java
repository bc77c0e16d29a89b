/*
 * Fills Spring MVC controller parameters of framework types from the current request.
 * supportsParameter and resolveArgument run the same type tests in the same order, and each match
 * reads its own request parameters or the session. The constructor registers a date converter with
 * Commons BeanUtils so that date fields can be parsed.
 */
package com.dranolio.framework.web.bind;

import com.dranolio.framework.annotations.SubClass;
import com.dranolio.framework.api.bean.InitParams;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import com.dranolio.framework.utils.common.DateUtils;
import com.dranolio.framework.utils.converter.WrhConverterUtils;
import com.dranolio.framework.utils.db.WrhDataSet;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.lang.reflect.InvocationTargetException;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.springframework.core.MethodParameter;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.support.WebArgumentResolver;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * 处理 分页、RowSet、登录用户、初始化参数和 ViewBean 类型的参数
 */
public class WrhWebArgumentResolver implements HandlerMethodArgumentResolver {

	public WrhWebArgumentResolver() {
		super();
		// Registered statically with ConvertUtils, so it applies to every BeanUtils conversion
		// sharing that registry, not only to this resolver.
		Converter dateConvert = new Converter() {

			@SuppressWarnings("rawtypes")
			@Override
			public Object convert(Class type, Object value) {
				// A null or empty value becomes null instead of a parse error.
				if (StringUtils.isEmpty(value))
					return null;
				try {
					// java.sql.Date values go through parseDate, while java.util.Date and
					// Timestamp both go through parseTimestamp; a value that is not a String fails
					// the cast.
					if (Date.class.isAssignableFrom(type))
						return DateUtils.parseDate((String) value);
					else
						return DateUtils.parseTimestamp((String) value);
				} catch (ParseException e) {
					throw new ConversionException(e);
				}
			}
		};
		ConvertUtils.register(dateConvert, java.util.Date.class);
		ConvertUtils.register(dateConvert, Date.class);
		ConvertUtils.register(dateConvert, Timestamp.class);
	}

	/**
	 * Only the parameters present override PageConfig's defaults; e.g. _limit=20&_offset=40 gives
	 * limit 20 and offset 40, while a non-numeric value throws NumberFormatException.
	 */
	private PageConfig getPageInfo(HttpServletRequest request) {
		PageConfig pageinfo = new PageConfig();

		String strLimit = request.getParameter("_limit");
		String strOffset = request.getParameter("_offset");
		String strTotalLength = request.getParameter("_totalLength");
		String strSort = request.getParameter("sort");
		String order = request.getParameter("order");
		if (strLimit != null)
			pageinfo.setLimit(Integer.parseInt(strLimit));
		if (strOffset != null)
			pageinfo.setOffset(Integer.parseInt(strOffset));
		if (strTotalLength != null)
			pageinfo.setTotalCount(Integer.parseInt(strTotalLength));
		if (strSort != null)
			pageinfo.setSortField(strSort);
		if (order != null)
			pageinfo.setOrder(order);
		return pageinfo;
	}

	/**
	 * getSession() creates a session if none exists; without a loginUserInfo attribute the result
	 * is null.
	 */
	private LoginUserInfo getLoginUserInfo(HttpServletRequest request) {
		return (LoginUserInfo) request.getSession()
				.getAttribute("loginUserInfo");
	}

	private WrhDataSet getDataSet(HttpServletRequest request) {
		return new WrhDataSet();
	}

	private WrhRowSet getRowSet(MethodParameter methodParameter,
			HttpServletRequest request) {
		String json = request.getParameter("_WrhRowSet");
		if (json == null)
			return null;
		SubClass annSubClass = methodParameter
				.getParameterAnnotation(SubClass.class);
		return WrhConverterUtils.readJsonRowSet(json,
				annSubClass == null ? BaseViewBean.class : annSubClass.value());
	}

	private IViewBean getEntity(HttpServletRequest request,
			@SuppressWarnings("rawtypes") Class cla)
			throws InvocationTargetException {
		// The _Entity JSON is read into the declared parameter class.
		String json = request.getParameter("_Entity");
		return WrhConverterUtils.readJsonView(json, cla);
	}

	/**
	 * The raw _init string goes to InitParams unchanged; an absent parameter gives null.
	 */
	private InitParams getInitParams(HttpServletRequest request) {
		String init = request.getParameter("_init");
		if (init != null) {
			InitParams params = new InitParams();
			params.setParams(init);
			return params;
		}
		return null;
	}

	@Override
	public Object resolveArgument(MethodParameter methodParameter,
			ModelAndViewContainer mavContainer, NativeWebRequest webRequest,
			WebDataBinderFactory binderFactory) throws Exception {
		HttpServletRequest request = webRequest
				.getNativeRequest(HttpServletRequest.class);
		@SuppressWarnings("rawtypes")
		Class parameterType = methodParameter.getParameterType();
		// These tests check whether the parameter type is assignable from each class, so a
		// supertype also matches: an Object parameter gets a PageConfig because that test comes
		// first. Only the IViewBean test runs the other way and requires a subtype.
		if (parameterType.isAssignableFrom(PageConfig.class))
			return getPageInfo(request);
		else if (parameterType.isAssignableFrom(WrhRowSet.class))
			return getRowSet(methodParameter, request);
		else if (parameterType.isAssignableFrom(LoginUserInfo.class))
			return getLoginUserInfo(request);
		else if (parameterType.isAssignableFrom(InitParams.class))
			return getInitParams(request);
		else if (IViewBean.class.isAssignableFrom(parameterType))
			return getEntity(request, parameterType);
		else
			return WebArgumentResolver.UNRESOLVED;
	}

	/**
	 * Mirrors the tests in resolveArgument, so Spring calls resolveArgument only for parameters
	 * that one of its branches fills.
	 */
	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		Class<?> parameterType = parameter.getParameterType();
		return parameterType.isAssignableFrom(PageConfig.class)
				|| parameterType.isAssignableFrom(WrhRowSet.class)
				|| parameterType.isAssignableFrom(LoginUserInfo.class)
				|| parameterType.isAssignableFrom(InitParams.class)
				|| IViewBean.class.isAssignableFrom(parameterType);
	}

}
