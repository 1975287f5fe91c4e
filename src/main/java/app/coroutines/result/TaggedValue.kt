/*
 * Holds a fixed string tag paired with a string value that may be null.
 */
package app.coroutines.result

class TaggedValue(val tag: String, val value: String?)
