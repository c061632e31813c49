/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ld.babyphoto.been.search.wiki;

public class ROther {
}
