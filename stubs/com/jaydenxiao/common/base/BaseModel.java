/* Stand-in for the base MVP library com.jaydenxiao.common: the marker type of a model. */
package com.jaydenxiao.common.base;

public interface BaseModel {
}
