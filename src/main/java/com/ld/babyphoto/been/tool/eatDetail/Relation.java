/*
 * Has no members, unlike the toolTodo Relation, which inherits Datum's fields.
 */
package com.ld.babyphoto.been.tool.eatDetail;

public class Relation {
}
