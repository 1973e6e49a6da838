/*
 * Parameter holder passed to hjShare; it declares no fields.
 */
package com.soltaza.wrapper.bean;

public class HJShareParams {
}
