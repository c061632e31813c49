/*
 * An empty class with no fields or methods; instances hold nothing.
 */
package com.ld.babyphoto.been.wiki;

public class Gravidity {
}
