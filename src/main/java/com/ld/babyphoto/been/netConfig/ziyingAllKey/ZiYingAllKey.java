/*
 * Empty type with no fields or methods, so instances carry no state.
 */
package com.ld.babyphoto.been.netConfig.ziyingAllKey;

public class ZiYingAllKey {
}
