/*
 * A HashMap that takes any Object as key and value and adds no behavior of its own.
 */
package app.collection;

import java.util.HashMap;

public final class LookupMap extends HashMap<Object, Object> {
}
