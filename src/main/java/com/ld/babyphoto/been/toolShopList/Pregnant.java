/*
 * Declares no members, so only the type itself carries meaning.
 */
package com.ld.babyphoto.been.toolShopList;

public class Pregnant {
}
