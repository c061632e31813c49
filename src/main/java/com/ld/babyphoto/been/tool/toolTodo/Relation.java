package com.ld.babyphoto.been.tool.toolTodo;

import com.ld.babyphoto.been.wiki.wikiList.Datum;

/**
 * An article in short, as the wiki list gives it.
 */
public class Relation extends Datum {
}
