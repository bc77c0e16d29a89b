package com.dranolio.framework.api.interfaces;

import java.io.Serializable;

/**
 * 实体类接口
 */
public interface IEntity extends Serializable {


}
