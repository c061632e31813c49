package com.ld.babyphoto.been.search.wiki;

import com.ld.babyphoto.been.wiki.wikiList.Datum;

/**
 * An article in short, as the wiki list gives it.
 */
public class Baike extends Datum {
}
