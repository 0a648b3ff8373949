// Stand-in for the crash reporter's log levels.
package io.sentry;

public enum q3_2 {
    WARNING
}
