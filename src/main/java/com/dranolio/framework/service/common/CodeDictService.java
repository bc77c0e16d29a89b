/*
 * Declares a Spring service bean named common_codedict_service whose only member is the WrhDAO
 * injected under the wrhdao qualifier; it defines no methods.
 */
package com.dranolio.framework.service.common;

import com.dranolio.framework.dao.WrhDAO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("common_codedict_service")
public class CodeDictService{

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
}
