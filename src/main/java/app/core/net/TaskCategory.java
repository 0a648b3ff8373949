/*
 * Keys for ThreadPolicy; each category maps to one shared executor.
 */
package app.core.net;

public enum TaskCategory {
   MISC
}
