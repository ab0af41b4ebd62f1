/*
 * Plain holder whose handler fields other classes of the package set and read directly; only the
 * name is fixed.
 */
package y.graph;

import y.a.Ie;
import y.a.Os;
import y.a.Qk;
import y.a.bJ;
import y.a.bM;
import y.a.m_;
import y.a.yG;

/**
 * A named set of port handlers, one field per handler type; a type without a handler is null.
 */
final class PortConfig {

	final String name;
	bM bmHandler;
	Ie ieHandler;
	bJ bjHandler;
	Os osHandler;
	Qk qkHandler;
	yG ygHandler;
	m_ mHandler;

	PortConfig( String name ) {
		this.name = name;
	}
}
