package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

/**
 * Answer of the calls that only report success or failure (save, delete, create...).
 */
public class AddConBean extends BaseBean {
}
